package app.friend.list

import io.reactivex.functions.Consumer

/**
 * Requests the next page of chat rooms, starting after the adapter's last time stamp.
 */
class LoadMoreConsumer(
    private val owner: ChatListFragment,
) : Consumer<Int> {

    override fun accept(t: Int) {
        // The emitted position is unused. Without an adapter the presenter gets null as the
        // starting stamp.
        owner.presenter?.getChatRoomListMore(owner.adapter?.getLastTimeStamp())
    }
}
