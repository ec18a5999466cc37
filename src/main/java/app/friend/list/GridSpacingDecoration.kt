package app.friend.list

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dpToPx

internal class GridSpacingDecoration(private val activity: FragmentActivity) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)

		// The column is position modulo the column count; gaps come to 2dp between cells: 2 on
		// the right of column 0, 1 on each side of column 1, 2 on the left of column 2.
		when (position % FriendListFragment.GRID_COLUMN_COUNT) {
			0 -> {
				outRect.right = activity.dpToPx(2)
			}
			1 -> {
				outRect.left = activity.dpToPx(1)
				outRect.right = activity.dpToPx(1)
			}
			2 -> {
				outRect.left = activity.dpToPx(2)
			}
		}

		// Every row after the first gets a 3dp top gap, for example position 3 is row 1.
		if ((position / FriendListFragment.GRID_COLUMN_COUNT) > 0) {
			outRect.top = activity.dpToPx(3)
		}
	}
}
