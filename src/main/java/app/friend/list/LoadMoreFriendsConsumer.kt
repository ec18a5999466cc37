package app.friend.list

import io.reactivex.functions.Consumer

/**
 * Requests the next page of friends, starting after the adapter's last partner.
 */
class LoadMoreFriendsConsumer(
    private val owner: FriendFragment,
) : Consumer<Int> {

    override fun accept(unused: Int) {
        // The emitted position is unused. Without an adapter the list is requested from the start.
        owner.presenter?.getFriendList(owner.adapter?.getLastPartner())
    }
}
