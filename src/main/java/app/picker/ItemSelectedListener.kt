package app.picker

import top.defaults.view.PickerView

/**
 * Stateless singleton, so one instance can be shared by every picker; selections are ignored.
 */
object ItemSelectedListener: PickerView.OnItemSelectedListener<WriteHelpFragment.PickerCategoryItem> {
    override fun onItemSelected(item: WriteHelpFragment.PickerCategoryItem) {
        // Selecting an item needs no handling here.
    }
}
