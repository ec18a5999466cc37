/*
 * Contract for reading and writing the local chat database, with chat rooms and chats each
 * offering a stream read, an insert, a delete-one and a delete-all.
 */
package app.chat.repository

import com.torroren.base.model.database.LocalChat
import com.torroren.base.model.database.LocalChatRoom
import io.reactivex.Flowable
import io.reactivex.Completable

interface ChatRepository {

    //LocalDB 사용하는 부분
    fun getLocalChatRoomList(): Flowable<List<LocalChatRoom>>?
    fun insertLocalChatRoom(localChatRoom: LocalChatRoom) : Completable
    fun deleteAllLocalChatRoom()  : Completable
    fun deleteLocalChatRoom(localChatRoomId: String)  : Completable

    /**
     * The nullable result means callers must handle a missing stream before subscribing.
     */
    fun getLocalChatListByChatRoomId(id: String): Flowable<List<LocalChat>>?
    fun insertLocalChat(localChat: LocalChat) : Completable
    fun deleteAllLocalChat()  : Completable
    fun deleteLocalChat(id: Long)  : Completable
}
