/*
 * Drives the chat tab of MainActivity through ChatKit helpers. Rooms are listed newest first, and
 * a new badge marks rooms the partner wrote in after they were last read. Opening a room starts
 * ChatActivity and stores a read mark in the local chat room table. The tab badge follows the
 * rows, except that a room the partner left keeps it off. The list loads a second page when
 * scrolled to its end, and a chat push delivered to MyFirebaseMessagingService adds its room
 * without a tab reload.
 */
package app.friend.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.BaseApplication
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.send.RequestCreateChatRoom
import com.torroren.base.model.send.RequestSendChat
import com.torroren.pinkchat.R
import com.torroren.pinkchat.service.MyFirebaseMessagingService
import com.torroren.pinkchat.ui.ChatActivity
import com.torroren.pinkchat.ui.ChatKit
import com.torroren.pinkchat.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import app.api.GsonHolder
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatListFragmentTest {
    /**
     * Runs ChatKit.closeAll after every test, whether it passed or failed.
     */
    @After
    fun close() = ChatKit.closeAll()

    /**
     * True when the row at position shows its new badge.
     */
    private fun isNew(list: RecyclerView, position: Int) = ChatKit.row(list, position).findViewById<View>(R.id.new_badge).visibility == View.VISIBLE

    /**
     * Reads the badge on the chat tab itself, which the tests expect to follow the rows' badges.
     */
    private fun tabBadge(main: MainActivity) = main.findViewById<View>(R.id.third_new).visibility == View.VISIBLE

    /** The user goes to another tab and back to the chat tab, which reloads the rooms. */
    private fun reselect(main: MainActivity): RecyclerView {
        // Moves the pager to page 0 and hands back the chat tab's list, which the callers then
        // wait on.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        return ChatKit.chatTab(main)
    }

    /**
     * Reads room ids straight from the local database's chatRoomDao, where opening a room leaves
     * its read mark.
     */
    private fun readMarks(): List<String> {
        var ids: List<String>? = null
        BaseApplication.database!!.chatRoomDao().getLocalChatRoomList().subscribe { rows -> ids = rows.map { it.id } }
        return Host.waitFor { ids }
    }

    @Test
    fun theChatTabListsRoomsNewestFirstAndOpeningOneMarksItRead() {
        val (me, main) = ChatKit.main("list")
        val (_, roomA) = ChatKit.partner("Anna", me)
        ChatKit.partner("Bella", me)
        val list = ChatKit.chatTab(main)
        // Bella was created after Anna, so her room sorts first.
        Host.waitFor { ChatKit.names(list).takeIf { it == listOf("Bella", "Anna") } }
        assertTrue(isNew(list, 0) && isNew(list, 1) && tabBadge(main))

        ChatKit.row(list, 1).findViewById<View>(R.id.container).performClick()
        val started = Host.waitFor { shadowOf(Host.app).nextStartedActivity }
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals(roomA, (started.getSerializableExtra("chat_room") as ChatRoom).id)
        // Waits for room A's read mark to reach the database, then for row 1's badge to clear.
        Host.waitFor { readMarks().takeIf { roomA in it } }
        Host.waitFor { (!isNew(list, 1)).takeIf { it } }
        // Bella's room is still unread, so its badge and the tab badge stay on.
        assertTrue(isNew(list, 0) && tabBadge(main))

        ChatKit.row(list, 0).findViewById<View>(R.id.container).performClick()
        Host.waitFor { (!isNew(list, 0)).takeIf { it } }
        reselect(main)
        // Both rooms are read now, and the tab badge is checked after a reload.
        Host.waitFor { (!tabBadge(main)).takeIf { it } }
    }

    @Test
    fun aRoomIsNewOnlyWhenThePartnerWroteAfterItWasReadAndALeftRoomDoesNotLightTheTab() {
        val (me, main) = ChatKit.main("badge")
        val (anna, roomA) = ChatKit.partner("Anna", me)
        val cara = Host.Peer("Cara", "WOMAN")
        me.api.createChatRoom(RequestCreateChatRoom(cara.id, "my own first message")).blockingGet()
        val list = ChatKit.chatTab(main)
        Host.waitFor { ChatKit.names(list).takeIf { it == listOf("Cara", "Anna") } }
        assertFalse(isNew(list, 0))
        ChatKit.row(list, 1).findViewById<View>(R.id.container).performClick()
        Host.waitFor { (!isNew(list, 1)).takeIf { it } }

        // Anna writes after the room was read, so after the reload her room leads the list and is
        // new again.
        anna.api.sendChatMessage(roomA, RequestSendChat("are you there?")).blockingGet()
        var rooms = reselect(main)
        Host.waitFor { ChatKit.names(rooms).takeIf { it == listOf("Anna", "Cara") } }
        assertTrue(isNew(rooms, 0) && tabBadge(main))

        ChatKit.row(rooms, 0).findViewById<View>(R.id.container).performClick()
        Host.waitFor { (!isNew(rooms, 0)).takeIf { it } }
        val (dana, roomD) = ChatKit.partner("Dana", me)
        // Dana leaves her room; it still sorts first, yet the tab badge must stay off.
        dana.api.exitChatRoom(roomD).blockingAwait()
        rooms = reselect(main)
        Host.waitFor { ChatKit.names(rooms).takeIf { it.first() == "Dana" } }
        Host.waitFor { (!tabBadge(main)).takeIf { it } }
    }

    @Test
    fun theListPagesOnScrollAndAChatPushRefreshesIt() {
        val (me, main) = ChatKit.main("paging")
        // With 21 partners the first page holds 20 rooms, and scrolling to row 19 loads the 21st.
        repeat(21) { ChatKit.partner("P$it", me) }
        val list = ChatKit.chatTab(main)
        Host.waitFor { list.adapter!!.itemCount.takeIf { it == 20 } }
        list.scrollToPosition(19)
        Host.waitFor { list.adapter!!.itemCount.takeIf { it == 21 } }
        list.scrollToPosition(20)
        assertEquals("P0", ChatKit.row(list, 20).findViewById<TextView>(R.id.name).text)

        val (_, room) = ChatKit.partner("Late", me)
        // Fetches one chat of the new room to fill the push payload; the chat goes in as JSON from
        // the app's own Gson.
        val chat = me.api.getChatList(room, null, 1).blockingGet().first()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(
            "type" to "CHAT", "body" to "Late: ${chat.content}", "chatRoomId" to room, "longChat" to "false",
            "chat" to GsonHolder.get().toJson(chat))))
        // The push grows the list to 22 with no tab reload, and Late sits at the top.
        Host.waitFor { list.adapter!!.itemCount.takeIf { it == 22 } }
        list.scrollToPosition(0)
        assertEquals("Late", ChatKit.row(list, 0).findViewById<TextView>(R.id.name).text)
    }
}
