/*
 * Declares the callbacks for picking a friend and sending a message: list setting and paging, send
 * results, errors, loading and insufficient points.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner

interface SendMessageView : MvpView {
    fun initView()
    fun setFriendList(friendList: List<Partner>)
    fun addFriendList(friendList: List<Partner>)
    fun sendMessageSuccess(chatRoom: ChatRoom)
    fun showErrorToast()
    fun initBus()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun showInsufficientPoint()
}
