/*
 * Declares a presenter typed to SendMessageView that fetches a user's first image through a
 * callback, pages friends and sends a message.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.UserImage

interface ProfileImagePresenter : MvpPresenter<SendMessageView> {
    fun getFirstImage(userId: String, callback: (UserImage) -> Unit)
    fun getFriendList(lastPartner: Partner?)
    fun sendMessage(message: String, friend: Partner)
}
