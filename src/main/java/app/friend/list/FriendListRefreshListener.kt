package app.friend.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ResourceIds

/**
 * Reloads the friend list from the start and stops the refresh indicator.
 */
class FriendListRefreshListener(
    private val owner: FriendFragment,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Null asks for the list from the start rather than after a partner.
        owner.presenter?.getFriendList(null)
        // The indicator is cleared right after the request, without waiting for the result.
        // requireView throws if the fragment has no view.
        owner.requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_layout).apply {
            this.isRefreshing = false
        }
    }
}
