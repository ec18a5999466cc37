/*
 * Wraps an Int as a picker entry labeled with its decimal text.
 */
package app.extensions

import top.defaults.view.PickerView

data class NumberItem (val value: Int) : PickerView.PickerItem {
    override fun getText() = "$value"
}
