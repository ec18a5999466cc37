/*
 * Declares the callbacks that show a chat room list, its new badge, errors and loading state.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.ChatRoom

interface ChatRoomListView : MvpView {
    fun initView()
    fun updateChatRoomList(chatRoomList: List<ChatRoom>)
    fun updateNewBadge()
    fun initBus()
    fun showErrorToast()
    fun showLoadingDialog()
    fun dismissLoadingDialog()

}
