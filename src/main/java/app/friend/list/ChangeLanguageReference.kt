package app.friend.list

import kotlin.Pair

// Bound reference to FriendListFragment::onLanguageSelected
internal class ChangeLanguageReference(private val receiver: FriendListFragment) : Function1<Pair<String, String>, Unit> {
    /**
     * Casts the bound receiver back to the fragment; it is always the constructor argument, so the
     * cast holds.
     */
    override fun invoke(p1: Pair<String, String>) {
        (receiver as FriendListFragment).onLanguageSelected(p1)
    }

}
