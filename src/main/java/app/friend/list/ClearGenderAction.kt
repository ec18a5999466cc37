package app.friend.list

/**
 * Removes the gender filter from the friend list.
 */
class ClearGenderAction(
    private val owner: FriendFragment,
) : () -> Unit {

    override fun invoke() {
        // Null means no gender filter; nothing happens without a presenter.
        owner.presenter?.changeGender(null)
    }
}
