/*
 * Room data access for the chat_room table: the whole table as a live stream, plus insert, single
 * delete and full delete.
 */
package app.chat.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torroren.base.model.database.LocalChatRoom
import io.reactivex.Flowable

@Dao
interface ChatRoomDao {

    @Query("SELECT * FROM chat_room")
    fun getLocalChatRoomList(): Flowable<List<LocalChatRoom>>

    /**
     * A row that conflicts on a key is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(room: LocalChatRoom)

    @Query("DELETE FROM chat_room")
    fun deleteAll()

    @Query("DELETE FROM chat_room WHERE chat_room_id == :chatRoomId")
    fun delete(chatRoomId: String)
}
