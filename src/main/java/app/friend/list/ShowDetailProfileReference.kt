/*
 * Forwards each partner to the owner's showDetailProfile, usable wherever a (Partner) -> Unit
 * callback fits.
 */
package app.friend.list

import com.torroren.base.model.recv.Partner

/**
 * Reference to the owner's showDetailProfile.
 */
class ShowDetailProfileReference(
    private val owner: FriendFragment,
) : (Partner) -> Unit {

    override fun invoke(friend: Partner) {
        owner.showDetailProfile(friend)
    }
}
