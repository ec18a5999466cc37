// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_recover_account.xml.
package kotlinx.android.synthetic.main.activity_recover_account

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torroren.pinkchat.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.recover_account: TextView get() = findViewById(R.id.recover_account)
val Activity.recovery_code: EditText get() = findViewById(R.id.recovery_code)
