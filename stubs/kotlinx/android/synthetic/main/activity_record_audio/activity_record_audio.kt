// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_record_audio.xml.
package kotlinx.android.synthetic.main.activity_record_audio

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.torroren.pinkchat.R

/**
 * Each access searches again; the real synthetics cache found views.
 */
val Activity.record_button: ImageView get() = findViewById(R.id.record_button)
val Activity.time: TextView get() = findViewById(R.id.time)
val Activity.guide: TextView get() = findViewById(R.id.guide)
val Activity.send: TextView get() = findViewById(R.id.send)
val Activity.close: TextView get() = findViewById(R.id.close)
