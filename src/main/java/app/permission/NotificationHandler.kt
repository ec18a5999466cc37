/*
 * Handles a push payload by its "type" value. Chat messages and chat endings are first posted on
 * EventBus, then shown as notifications unless the app is in the foreground on a chat or call
 * screen. NOTICE, TEXT and QUESTION always go straight to the sink on their own channels. Any
 * other or missing type does nothing.
 */
package app.permission

import app.api.GsonHolder
import app.notification.NotificationSink
import app.ui.screens.CallActivity
import app.ui.screens.AbstractChatActivity
import com.torroren.base.model.event.ChatEndEvent
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.recv.ChatMessage

open class NotificationHandler(
    val notificationApi: NotificationSink
) {

    fun handle(data: Map<String, String>) {
        when (data["type"]) {
            // 채팅왔을때
            "CHAT" -> {
                val body = data["body"]
                val chatRoomId = data["chatRoomId"]
                // A missing flag gives false; toBoolean is true only for "true" in any letter
                // case.
                val longChat = data["longChat"]?.toBoolean() ?: false
                val chat = GsonHolder.get().fromJson(data["chat"], ChatMessage::class.java)
                // The event needs a room id, but the notification below is still shown when the id
                // is null.
                chatRoomId?.let {
                    EventBus.post(ChatReceivedEvent(body, chat, it, longChat))
                }
                val inForeground = !ActivityTracker.isOnBackground()
                // Both checks are needed because showingActivity can still hold a chat screen
                // while the app is in the background.
                if (inForeground && (ActivityTracker.showingActivity is AbstractChatActivity || ActivityTracker.showingActivity is CallActivity)) {
                    // 채팅방에 들어와있으면 알림을 띄우지 않음
                } else {
                    notificationApi.showChatNotification(body, chatRoomId, chat)
                }
            }

            // 채팅종료 왔을때
            "CHAT_ENDED" -> {
                val chatRoomId = data["chatRoomId"]
                val body = data["body"]
                chatRoomId?.let {
                    EventBus.post(ChatEndEvent(it))
                }
                val inForeground = !ActivityTracker.isOnBackground()
                // This is the negated form of the CHAT condition; the notification goes to the
                // chat channel with no title.
                if (!inForeground || ActivityTracker.showingActivity !is AbstractChatActivity && ActivityTracker.showingActivity !is CallActivity) {
                    notificationApi.showNotification(null, body, "NOTI_CHANNEL_CHAT")
                }
            }

            "NOTICE" -> {
                val title = data["title"]
                val body = data["body"]
                notificationApi.showNotification(title, body, "NOTI_CHANNEL_NOTICE")
            }

            "TEXT" -> {
                val title = data["title"]
                val body = data["body"]
                notificationApi.showNotification(title, body, "NOTI_CHANNEL_ETC")
            }

            "QUESTION" -> {
                val body = data["body"]
                notificationApi.showNotification(null, body, "NOTI_CHANNEL_ETC")
            }
        }
    }

}
