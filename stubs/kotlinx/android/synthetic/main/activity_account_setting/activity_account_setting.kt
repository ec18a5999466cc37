// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_account_setting.xml.
package kotlinx.android.synthetic.main.activity_account_setting

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.torroren.pinkchat.R

/**
 * Each access calls findViewById anew; Kotlin Android Extensions caches found views per Activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.notification_notice_switch: SwitchCompat get() = findViewById(R.id.notification_notice_switch)
val Activity.notification_chat_switch: SwitchCompat get() = findViewById(R.id.notification_chat_switch)
val Activity.notification_etc_switch: SwitchCompat get() = findViewById(R.id.notification_etc_switch)
val Activity.hide_gender_filter: LinearLayout get() = findViewById(R.id.hide_gender_filter)
val Activity.hide_gender_filter_switch: SwitchCompat get() = findViewById(R.id.hide_gender_filter_switch)
val Activity.delete_account: TextView get() = findViewById(R.id.delete_account)
