package app.friend.list

import io.reactivex.functions.Predicate

/**
 * Passes only when the last visible position is the last item of the chat list adapter.
 */
class IsLastItemPredicate(
    private val owner: ChatListFragment,
) : Predicate<Int> {

    override fun test(lastVisibleItemPosition: Int): Boolean {
        // With no adapter the count falls back to 1, so only position 0 passes. An empty adapter
        // gives -1, matching NO_POSITION.
        return (lastVisibleItemPosition == ((owner.adapter?.itemCount ?: 1) - 1))
    }
}
