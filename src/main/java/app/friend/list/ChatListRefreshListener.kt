package app.friend.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.android.synthetic.main.fragment_chat_room.*

// Pull-to-refresh: reloads the chat rooms and ends the refresh animation at once
class ChatListRefreshListener(val fragment: ChatListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Passes the adapter's last timestamp; with no adapter yet this is null.
        fragment.presenter?.getChatRoomListRefresh(fragment.adapter?.getLastTimeStamp())
        // Stops the spinner right after the request is sent, without waiting for the result.
        fragment.swipe_layout.isRefreshing = false
    }
}
