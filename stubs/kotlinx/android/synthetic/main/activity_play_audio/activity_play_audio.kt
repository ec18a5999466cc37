// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_play_audio.xml.
package kotlinx.android.synthetic.main.activity_play_audio

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.torroren.pinkchat.R

val Activity.play_button: ImageView get() = findViewById(R.id.play_button)
val Activity.time: TextView get() = findViewById(R.id.time)
val Activity.close: TextView get() = findViewById(R.id.close)
