// Stands in for the Kotlin Android Extensions synthetic accessors of layout/picker_dialog.xml.
package kotlinx.android.synthetic.main.picker_dialog.view

import android.view.View
import com.torroren.pinkchat.R
import top.defaults.view.PickerView

val View.picker_view: PickerView get() = findViewById(R.id.picker_view)
