package app.friend.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
import io.reactivex.functions.Function

/**
 * Maps a scroll event of the chat room list to the chat list's layout manager.
 */
class ScrollEventToLayoutManagerBase(
    private val owner: ChatListFragment,
) : Function<RecyclerViewScrollEvent, LinearLayoutManager> {

    /**
     * The event itself is ignored; the layout manager is read from the owner on every emission; it
     * is set before the scroll events are subscribed.
     */
    override fun apply(event: RecyclerViewScrollEvent): LinearLayoutManager {
        return owner.layoutManager!!
    }
}
