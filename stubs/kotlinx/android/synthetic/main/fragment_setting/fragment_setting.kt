// Stands in for the Kotlin Android Extensions synthetic accessors of layout/fragment_setting.xml.
package kotlinx.android.synthetic.main.fragment_setting

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torroren.pinkchat.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * view!! throws once the Fragment has no view, while the real synthetic returns null and caches
 * lookups.
 */
val Fragment.profile: CircleImageView get() = view!!.findViewById(R.id.profile)
val Activity.name: TextView get() = findViewById(R.id.name)
val Fragment.name: TextView get() = view!!.findViewById(R.id.name)
val Activity.age: TextView get() = findViewById(R.id.age)
val Fragment.age: TextView get() = view!!.findViewById(R.id.age)
val Fragment.edit_profile: TextView get() = view!!.findViewById(R.id.edit_profile)
val Fragment.help_center: TextView get() = view!!.findViewById(R.id.help_center)
val Fragment.notice: TextView get() = view!!.findViewById(R.id.notice)
val Fragment.review: TextView get() = view!!.findViewById(R.id.review)
val Fragment.share: TextView get() = view!!.findViewById(R.id.share)
val Fragment.account_setting: TextView get() = view!!.findViewById(R.id.account_setting)
val Fragment.legal: TextView get() = view!!.findViewById(R.id.legal)
val Fragment.language: TextView get() = view!!.findViewById(R.id.language)
val Fragment.version: TextView get() = view!!.findViewById(R.id.version)
