/*
 * Runs MyFirebaseMessagingService against a real main screen and the fake server. A chat push for
 * the open room shows in that room, and pushes for other rooms post notifications whose id is the
 * room's hashCode. The chat setting controls those notifications, a long chat is fetched whole, a
 * chat-ended push disables that room's input, and push tokens reach the server. push builds a new
 * service for each message and settles the host afterwards, and newest reads the room's latest
 * message from the server so that pushes carry real message data.
 */
package com.torroren.pinkchat.service

import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.api.GsonHolder
import app.prefs.AppSettings
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.send.RequestSendChat
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatKit
import com.torroren.pinkchat.ui.LauncherActivity
import com.torroren.pinkchat.ui.ChatActivity
import com.torroren.pinkchat.ui.MainActivity
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @After
    fun close() = ChatKit.closeAll()

    /** The host hands the service a data message, as Firebase would. */
    private fun push(vararg data: Pair<String, String>) {
        // setupService creates the service through its lifecycle, and the data pairs become the
        // message's payload map.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(*data)))
        Host.settle()
    }

    private fun chatPush(room: String, chat: ChatMessage, long: Boolean = false) =
        push("type" to "CHAT", "body" to "New message", "chatRoomId" to room, "longChat" to "$long", "chat" to GsonHolder.get().toJson(chat))

    /**
     * Asks the server for one message, the room's newest, through this user's API.
     */
    private fun newest(me: Host.Peer, room: String) = me.api.getChatList(room, null, 1).blockingGet().first()

    private val notifications get() = shadowOf(Host.app.getSystemService(NotificationManager::class.java))

    private fun pushTokenOnServer(userId: String): String? {
        // Reads a declared field by reflection after making it accessible.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val store = Host.server.field("store")!!
        // Reads the user's push token straight from the fake server's private store; the !! throws
        // if the user is missing.
        return (store.field("users") as Map<*, *>)[userId]!!.field("pushToken") as String?
    }

    @Test
    fun aChatPushShowsInTheOpenRoomAndNotifiesForAnotherRoomWhoseNotificationOpensTheLauncherAndTheRoom() {
        val (me, main) = ChatKit.main("push")
        val (ivy, roomI) = ChatKit.partner("Ivy", me)
        val (_, roomJ) = ChatKit.partner("Jade", me)
        val (_, roomK) = ChatKit.partner("Kay", me)
        val chat = ChatKit.openFromList(main, "Ivy")
        // A room starts with one message.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 1 } }

        ivy.api.sendChatMessage(roomI, RequestSendChat("live")).blockingGet()
        // The push carries the message just sent, and the open room displays it.
        chatPush(roomI, newest(me, roomI))
        Host.waitFor { ("live" in Host.texts(chat)).takeIf { it } }

        chatPush(roomJ, newest(me, roomJ))
        // The notification id is roomJ.hashCode(), so each room has a notification of its own.
        val notification = Host.waitFor { notifications.getNotification(roomJ.hashCode()) }
        chatPush(roomK, newest(me, roomK)) // a later room's notification leaves Jade's as it was
        Host.waitFor { notifications.getNotification(roomK.hashCode()) }
        // The content intent holds two intents: the launcher first, then the chat room.
        val intents = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(LauncherActivity::class.java.name, ChatActivity::class.java.name), intents.map { it.component!!.className })
        // The launcher forwards to the main screen.
        assertEquals(MainActivity::class.java, Host.follow(Host.start(intents[0])).javaClass)
        val opened = ChatKit.open(intents[1]).get()
        // The room opened from the notification belongs to Jade and shows her message.
        Host.waitFor { (opened.findViewById<Toolbar>(R.id.toolbar).title == "Jade").takeIf { it } }
        Host.waitFor { ("hi from Jade" in Host.texts(opened)).takeIf { it } }
    }

    @Test
    fun chatNotificationsFollowTheSettingAndALongChatIsFetchedWhole() {
        val (me, main) = ChatKit.main("pushsetting")
        val (kim, roomK) = ChatKit.partner("Kim", me)
        AppSettings.setNotiChat(false)
        chatPush(roomK, newest(me, roomK))
        // With chat notifications off, no notification is posted for the room.
        assertNull(notifications.getNotification(roomK.hashCode()))
        AppSettings.setNotiChat(true)
        chatPush(roomK, newest(me, roomK))
        Host.waitFor { notifications.getNotification(roomK.hashCode()) }

        val chat = ChatKit.openFromList(main, "Kim")
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 1 } }
        val long = "a long message ".repeat(300)
        kim.api.sendChatMessage(roomK, RequestSendChat(long)).blockingGet()
        // The push carries only the first 100 characters and longChat=true, so a bubble with the
        // whole string proves the full message was fetched.
        chatPush(roomK, newest(me, roomK).copy(content = long.take(100)), long = true)
        Host.waitFor { ChatKit.bubble(chat, long) }
    }

    @Test
    fun aRoomEndedByThePartnerStopsTheChat() {
        val (me, main) = ChatKit.main("ended")
        val (lia, roomL) = ChatKit.partner("Lia", me)
        val (mia, roomM) = ChatKit.partner("Mia", me)
        val chatL = ChatKit.openFromList(main, "Lia")
        val chatM = ChatKit.openFromList(main, "Mia")
        lia.api.exitChatRoom(roomL).blockingAwait()
        mia.api.exitChatRoom(roomM).blockingAwait()

        // Only Mia's room receives an ended push.
        push("type" to "CHAT_ENDED", "chatRoomId" to roomM, "body" to "Mia left")
        assertFalse(chatM.findViewById<EditText>(R.id.message).isEnabled)
        assertTrue(chatL.findViewById<EditText>(R.id.message).isEnabled)

        ChatKit.send(chatL, "still there?") // no push came for this one: the server answers 3004
        // Sending to Lia's ended room makes the server refuse, which disables the send button and
        // shows the chat_finished toast.
        Host.waitFor { (!chatL.findViewById<View>(R.id.send).isEnabled).takeIf { it } }
        assertEquals(chatL.getString(R.string.chat_finished), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePushTokenIsSentAtStartAndWhenFirebaseGivesANewOne() {
        val (me, _) = ChatKit.main("token")
        // The token Firebase reports at start must reach the server for this user.
        val initial = FirebaseInstanceId.getInstance().instanceId.result.token
        Host.waitFor { pushTokenOnServer(me.id).takeIf { it == initial } }
        // A new token from onNewToken must replace it on the server.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("renewed-token")
        Host.waitFor { pushTokenOnServer(me.id).takeIf { it == "renewed-token" } }
    }
}
