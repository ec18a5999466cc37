/*
 * Feeds push payloads straight into NotificationHandler, records what it would show through a fake
 * NotificationSink, and records what it posts on EventBus through a subscriber. The screen in
 * front is simulated by setting ActivityTracker.showingActivity and
 * BaseActivity.visibleActivityCount by hand. Both are global, so their values are saved when the
 * test is built and put back after it, and the subscription is disposed at the same time.
 */
package app.permission

import android.content.Intent
import app.api.GsonHolder
import app.dialog.BaseActivity
import app.notification.NotificationSink
import com.torroren.base.model.event.ChatEndEvent
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.recv.ChatMessage
import com.torroren.pinkchat.ui.ChatActivity
import com.torroren.pinkchat.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NotificationHandlerTest {
    private val shown = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * Subscribes when the test instance is built, before any test body runs, and records chat and
     * chat-end events only, ignoring every other type.
     */
    private val listening = EventBus.listen(Any::class.java).subscribe {
        when (it) {
            is ChatReceivedEvent -> events += "chat ${it.chatRoomId} ${it.chat.content}"
            is ChatEndEvent -> events += "end ${it.chatRoomId}"
        }
    }
    /**
     * Chat notifications are recorded with their room and title, and all others with their channel
     * type, title and message.
     */
    private val handler = NotificationHandler(object : NotificationSink {
        override fun showChatNotification(title: String?, chatRoomId: String?, chatMessage: ChatMessage) {
            shown += "chat $chatRoomId $title"
        }

        override fun showNotification(title: String?, message: String?, notiType: String, notificationId: Int, intents: List<Intent>) {
            shown += "$notiType $title $message"
        }
    })
    /**
     * Captured at construction so restore can undo whatever on changed.
     */
    private val visibleBefore = BaseActivity.visibleActivityCount.get()
    private val showingBefore = ActivityTracker.showingActivity

    @After
    fun restore() {
        listening.dispose()
        BaseActivity.visibleActivityCount.set(visibleBefore)
        ActivityTracker.showingActivity = showingBefore
    }

    /** [screen] is the screen last resumed; [visible] screens are started. */
    private fun on(screen: Class<out BaseActivity>, visible: Int) {
        // buildActivity(...).get() creates the activity object without running its lifecycle,
        // which is enough for it to act as the tracked front screen.
        ActivityTracker.showingActivity = Robolectric.buildActivity(screen).get()
        BaseActivity.visibleActivityCount.set(visible)
    }

    /**
     * Serialized with the same Gson the app uses, so the handler can parse it back; its content
     * "hello" is what the chat events carry.
     */
    private val chat = GsonHolder.get().toJson(ChatMessage("7", "hello", Date(), "PARTNER", "TEXT", "ACTIVE", ""))

    @Test
    fun chatPushesReachTheOpenChatScreenAndAreNotifiedOnlyWhenNoChatScreenIsInFront() {
        val push = mapOf("type" to "CHAT", "body" to "Ann: hello", "chatRoomId" to "r1", "longChat" to "false", "chat" to chat)
        val ended = mapOf("type" to "CHAT_ENDED", "chatRoomId" to "r1", "body" to "Ann left")
        // With a chat screen in front and one visible screen, neither push is notified.
        on(ChatActivity::class.java, visible = 1)
        handler.handle(push)
        handler.handle(ended)
        assertEquals(listOf<String>(), shown)
        on(MainActivity::class.java, visible = 1)
        handler.handle(push)
        // No visible screens means the app is in the background, so the end push is notified even
        // though a chat screen was last resumed; its title is null because the payload has none.
        on(ChatActivity::class.java, visible = 0)
        handler.handle(ended)
        assertEquals(listOf("chat r1 Ann: hello", "NOTI_CHANNEL_CHAT null Ann left"), shown)
        // Events are posted for every push whether or not it was shown: chat then end, twice.
        assertEquals(listOf("chat r1 hello", "end r1", "chat r1 hello", "end r1"), events)
    }
}
