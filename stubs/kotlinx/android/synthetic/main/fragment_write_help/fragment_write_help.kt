// Stands in for the Kotlin Android Extensions synthetic accessors of layout/fragment_write_help.xml.
package kotlinx.android.synthetic.main.fragment_write_help

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torroren.pinkchat.R

/**
 * Throws when the Fragment has no view; the real accessor gives null.
 */
val Fragment.select_category: LinearLayout get() = view!!.findViewById(R.id.select_category)
val Fragment.category_text: TextView get() = view!!.findViewById(R.id.category_text)
val Fragment.help_detail: EditText get() = view!!.findViewById(R.id.help_detail)
val Fragment.help_recommend_english: TextView get() = view!!.findViewById(R.id.help_recommend_english)
val Fragment.send: TextView get() = view!!.findViewById(R.id.send)
