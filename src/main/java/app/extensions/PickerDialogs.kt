/*
 * Shows a picker dialog inflated from picker_dialog, fills its picker with either a number range
 * or a region list, and passes the chosen item to a callback when the positive button is pressed.
 * The dialog is shown before its items are set. The button lambda reads the picker when it is
 * clicked, so it reports whatever is selected at that moment.
 */
package app.extensions

import android.content.Context
import android.view.LayoutInflater
import app.base.LayoutIds
import app.base.StringResources
import app.dialog.CustomDialog
import com.torroren.base.model.recv.Region
import kotlinx.android.synthetic.main.picker_dialog.view.*

fun Context.showNumberPickerDialog(min: Int, max: Int, selectValue: Int, selectCallback: (Int) -> Unit) {
    val view = LayoutInflater.from(this).inflate(LayoutIds.picker_dialog, null)
    CustomDialog.Builder(this)
        .setCustomView(view)
        .setPositiveButton(StringResources.select) {
            // The selected item is fetched as a NumberItem, and its value is passed to the
            // callback.
            selectCallback.invoke(view.picker_view.getSelectedItem(NumberItem::class.java).value)
        }
        .show()

    val picker = view.picker_view
    val items = mutableListOf<NumberItem>()
    // The range is inclusive. If min is greater than max, the list is empty.
    for (v in min..max) {
        items.add(NumberItem(v))
    }
    picker.setItems(items) {
    }
    // a value outside min..max selects the middle of the range
    val position = IntRange(min, max).indexOf(selectValue)
    // Example: min 10, max 20 and selectValue 5 give -1, so index (20 - 10) / 2 = 5 is selected,
    // which holds value 15.
    view.picker_view.setSelectedItemPosition(
        if (position == -1) (max - min) / 2 else position
    )
}

fun Context.showRegionPickerDialog(
    selectedRegion: Region?, regionList: List<Region>,
    selectCallback: (Region) -> Unit
) {
    val view = LayoutInflater.from(this).inflate(LayoutIds.picker_dialog, null)
    CustomDialog.Builder(this)
        .setCustomView(view)
        .setPositiveButton(StringResources.selecting) {
            selectCallback.invoke(view.picker_view.getSelectedItem(RegionItem::class.java).region)
        }
        .show()

    val picker = view.picker_view
    val items = mutableListOf<RegionItem>()
    for (v in regionList) {
        items.add(RegionItem(v))
    }
    picker.setItems(items) {
    }
    // With no selected region, the picker stays at its default position.
    if (selectedRegion != null) {
        // indexOf compares with equals. A region absent from the list gives -1, which is passed on
        // unchanged.
        view.picker_view.setSelectedItemPosition(regionList.indexOf(selectedRegion))
    }
}
