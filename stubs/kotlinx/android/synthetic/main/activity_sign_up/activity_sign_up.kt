// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_sign_up.xml.
package kotlinx.android.synthetic.main.activity_sign_up

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torroren.pinkchat.R

/**
 * Looked up on every access, without the view cache Kotlin Android Extensions keeps.
 */
val Activity.nickname: EditText get() = findViewById(R.id.nickname)
val Activity.gender_wrapper: LinearLayout get() = findViewById(R.id.gender_wrapper)
val Activity.gender: TextView get() = findViewById(R.id.gender)
val Activity.age_wrapper: LinearLayout get() = findViewById(R.id.age_wrapper)
val Activity.age: TextView get() = findViewById(R.id.age)
val Activity.region: TextView get() = findViewById(R.id.region)
val Activity.agree_term: TextView get() = findViewById(R.id.agree_term)
val Activity.sign_up: TextView get() = findViewById(R.id.sign_up)
