/*
 * declares posting a chat-message notification for a room, or a generic typed one with optional id
 * and intents.
 */
package app.notification

import android.content.Intent
import com.torroren.base.model.recv.ChatMessage

interface NotificationSink {
  fun showChatNotification(title: String?, chatRoomId: String?, chatMessage: ChatMessage)
  fun showNotification(title: String?, message: String?, notiType: String, notificationId: Int = 0, intents: List<Intent> = emptyList())
}
