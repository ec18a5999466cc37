package app.friend.list

import com.torroren.base.model.local.Gender

/**
 * Filters the friend list by female gender.
 */
class SetFemaleGenderAction(
    private val owner: FriendFragment,
) : () -> Unit {

    override fun invoke() {
        // Does nothing when the presenter is null; no filter is changed.
        owner.presenter?.changeGender(Gender.WOMAN)
    }
}
