/*
 * Room data access for the chat table, read as a live stream per room and written row by row.
 */
package app.chat.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torroren.base.model.database.LocalChat
import io.reactivex.Flowable

@Dao
interface ChatDao {

    /**
     * Room re-emits the full matching list each time the chat table changes.
     */
    @Query("SELECT * FROM chat WHERE chat_room_id == :chatRoomId")
    fun getChatListByChatRoomId(chatRoomId: String): Flowable<List<LocalChat>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chat: LocalChat)

    @Query("DELETE FROM chat")
    fun deleteAll()

    @Query("DELETE FROM chat WHERE id == :id")
    fun delete(id: Long)
}
