/*
 * Declares the presenter for one chat room, bound to ChatView, covering message loading and
 * receipt, sending text and media, retries, deletion, reporting, leaving and room updates.
 */
package app.ui.contract

import android.content.Context
import app.dialog.MvpPresenter
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.ChatRoom
import java.io.File

interface ChatPresenter : MvpPresenter<ChatView> {
    /**
     * The current room is held as a nullable var, so callers must handle a room that has not been
     * set.
     */
    var chatRoom: ChatRoom?
    fun getChatList(roomId: String?)
    fun getRecentChatList(roomId: String?)
    fun receiveChatMessage(event: ChatReceivedEvent)
    fun sendMessage(message: String)
    /**
     * Both files are nullable, so any implementation has to decide what to do when either is
     * missing.
     */
    fun sendImageFile(imageFile: File?, thumbFile: File?)
    fun sendAudioFile(message: String)
    fun sendVideoFile(context: Context, filePath: String, thumbFile: File?)
    fun showReport()
    fun retrySendChat(message: ChatMessage)
    fun showProfile()
    fun finishChatIfNeed(roomId: String)
    fun exitChat()
    fun deleteChat(message: ChatMessage)
    fun updateChatRoom(chatRoom: ChatRoom?, roomId: String?)
    fun updateLocalChatRoom()
    fun onResume(roomId: String?)
}
