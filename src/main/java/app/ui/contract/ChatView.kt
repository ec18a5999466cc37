/*
 * Declares the callbacks a ChatPresenter drives on a chat screen: setting and adding message
 * lists, send results, reporting, notifications, loading, upload limits, room status and ending
 * the chat.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner

interface ChatView : MvpView {
    /**
     * The partner may be null, so the first screen setup has to work without one.
     */
    fun initView(partner: Partner?)
    fun setLocalChatList(chatList: List<ChatMessage>)
    fun setMessages(messages: List<ChatMessage>)
    fun addLastMessages(messages: List<ChatMessage>)
    fun addMessages(messages: List<ChatMessage>)
    fun sendMessageSuccess(message: ChatMessage)
    fun showReportPartner(partner: Partner)
    fun reportUserSuccess()
    fun showAlreadyReportUser()
    fun showErrorToast()
    fun showProfileDetail(chatRoom: ChatRoom?)
    fun cancelNotification(roomId: String)
    fun showChatNoti(event: ChatReceivedEvent)
    fun initBus()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun sendImageFail()
    fun showMaxUploadFile()
    /**
     * The status arrives as a nullable string, so the view must treat a missing status as a valid
     * input.
     */
    fun updateChatEnable(status: String?)
    fun finishChatActivity()
    fun successExitChat()
    fun showChatRoomEnded()
    fun updatePartner(partner: Partner)
}
