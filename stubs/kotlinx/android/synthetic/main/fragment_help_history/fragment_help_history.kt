// Stands in for the Kotlin Android Extensions synthetic accessors of layout/fragment_help_history.xml.
package kotlinx.android.synthetic.main.fragment_help_history

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torroren.pinkchat.R

val Fragment.help_list: RecyclerView get() = view!!.findViewById(R.id.help_list)
val Fragment.no_history: TextView get() = view!!.findViewById(R.id.no_history)
