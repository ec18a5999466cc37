/*
 * Wraps a Region as a picker entry labeled by its name.
 */
package app.extensions

import com.torroren.base.model.recv.Region
import top.defaults.view.PickerView

data class RegionItem (val region: Region) : PickerView.PickerItem {
    override fun getText() = "${region.name}"
}
