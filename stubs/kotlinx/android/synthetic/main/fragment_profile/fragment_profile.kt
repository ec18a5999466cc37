// Stands in for the Kotlin Android Extensions synthetic accessors of layout/fragment_profile.xml.
package kotlinx.android.synthetic.main.fragment_profile

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.torroren.pinkchat.R

val Fragment.container: FrameLayout get() = view!!.findViewById(R.id.container)
val Fragment.image: ImageView get() = view!!.findViewById(R.id.image)
val Fragment.no_image: ImageView get() = view!!.findViewById(R.id.no_image)
