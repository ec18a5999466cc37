// Stands in for the Kotlin Android Extensions synthetic accessors of layout/gender_select_dialog.xml.
package kotlinx.android.synthetic.main.gender_select_dialog.view

import android.view.View
import android.widget.TextView
import com.torroren.pinkchat.R

val View.male: TextView get() = findViewById(R.id.male)
val View.female: TextView get() = findViewById(R.id.female)
