/*
 * Wraps a fragment as a one-argument function so a string pair reaches its language handler.
 */
package app.friend.list

import kotlin.Pair

// Bound reference to FriendListFragment::onLanguageSelected
internal class ChangeLanguageReference(private val receiver: FriendListFragment) : Function1<Pair<String, String>, Unit> {
    override fun invoke(pair: Pair<String, String>) {
        receiver.onLanguageSelected(pair)
    }

}
