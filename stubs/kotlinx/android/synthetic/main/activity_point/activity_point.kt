// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_point.xml.
package kotlinx.android.synthetic.main.activity_point

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torroren.pinkchat.R

/**
 * Found again on each access; Kotlin Android Extensions caches views per Activity.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.purchase_list: RecyclerView get() = findViewById(R.id.purchase_list)
val Activity.install_1: TextView get() = findViewById(R.id.install_1)
val Activity.install_2: TextView get() = findViewById(R.id.install_2)
val Activity.free_login: TextView get() = findViewById(R.id.free_login)
val Activity.video_ad: TextView get() = findViewById(R.id.video_ad)
val Activity.my_point: TextView get() = findViewById(R.id.my_point)
val Activity.ticket_remain_time: TextView get() = findViewById(R.id.ticket_remain_time)
