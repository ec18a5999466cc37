/*
 * Exercises ChatRepositoryImpl's local store of unsent chats and read rooms. Each Rx source is
 * subscribed and polled with Host.waitFor until it has emitted or completed, and the checks read
 * the result after that.
 */
package app.chat

import app.chat.repository.ChatRepositoryImpl
import com.torroren.base.model.database.LocalChat
import com.torroren.base.model.database.LocalChatRoom
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    private val repository = ChatRepositoryImpl()

    /**
     * Takes the first list the room's stream emits, then disposes the subscription so it does not
     * outlive the check.
     */
    private fun chats(room: String): List<LocalChat> {
        var list: List<LocalChat>? = null
        val d = repository.getLocalChatListByChatRoomId(room)!!.subscribe { list = it }
        Host.waitFor { list }
        d.dispose()
        return list!!
    }

    /**
     * Only completion sets ok; an error leaves it null.
     */
    private fun done(c: io.reactivex.Completable) {
        var ok: Boolean? = null
        c.subscribe { ok = true }
        Host.waitFor { ok }
    }

    @Test
    fun unsentChatsAreKeptPerRoomNewestFirstAndCanBeDeleted() {
        // Every insert passes id 0, yet the rows get distinct ids, as deleting by a[0].id below
        // removes only one of them.
        done(repository.insertLocalChat(LocalChat(0L, "old", "A", "TEXT", "", 1000)))
        done(repository.insertLocalChat(LocalChat(0L, "new", "A", "TEXT", "", 2000)))
        done(repository.insertLocalChat(LocalChat(0L, "other", "B", "TEXT", "", 1500)))
        val a = chats("A")
        // Room A holds times 2000 and 1000, returned as new then old; room B's row at 1500 is not
        // in A's list.
        assertEquals(listOf("new", "old"), a.map { it.content })
        done(repository.deleteLocalChat(a[0].id))
        assertEquals(listOf("old"), chats("A").map { it.content })
        done(repository.deleteAllLocalChat())
        // deleteAllLocalChat clears every room, so B is empty as well.
        assertEquals(0, chats("B").size)
    }

    @Test
    fun aRoomIsKeptOnceWithItsLatestReadTime() {
        done(repository.insertLocalChatRoom(LocalChatRoom("R", 1000)))
        // A second insert for the same id replaces the first, leaving one row with 3000.
        done(repository.insertLocalChatRoom(LocalChatRoom("R", 3000)))
        var rooms: List<LocalChatRoom>? = null
        repository.getLocalChatRoomList()!!.subscribe { rooms = it }
        Host.waitFor { rooms }
        assertEquals(listOf(LocalChatRoom("R", 3000)), rooms)
    }
}
