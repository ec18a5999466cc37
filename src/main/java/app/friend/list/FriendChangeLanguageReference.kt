/*
 * Hands each string pair unchanged to the owner's onLanguageSelected, serving as a callback.
 */
package app.friend.list

/**
 * Reference to the owner's changeLanguage.
 */
class FriendChangeLanguageReference(
    private val owner: FriendFragment,
) : (Pair<String, String>) -> Unit {

    override fun invoke(pair: Pair<String, String>) {
        owner.onLanguageSelected(pair)
    }
}
