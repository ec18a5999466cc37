package app.friend.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
import io.reactivex.functions.Function

/**
 * Maps a scroll event of the friend list to the friend list's layout manager.
 */
class ScrollEventToLayoutManager(
    private val owner: FriendFragment,
) : Function<RecyclerViewScrollEvent, LinearLayoutManager?> {

    override fun apply(scrolled: RecyclerViewScrollEvent): LinearLayoutManager? {
        // The event itself is ignored; the layout manager is read from the owner on every
        // emission, so it may be null.
        return owner.layoutManager
    }
}
