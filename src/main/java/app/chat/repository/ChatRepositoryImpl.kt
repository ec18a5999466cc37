/*
 * Implements the repository by calling the Room DAOs reached through BaseApplication.database,
 * running each query and write on the IO scheduler and delivering results on the Android main
 * thread. Reads hand back Room's live Flowable streams, and writes are wrapped in Completables, so
 * nothing touches the database until a caller subscribes. When the database reference is null,
 * reads return null and writes complete without doing anything.
 */
package app.chat.repository

import app.base.BaseApplication
import com.torroren.base.model.database.LocalChat
import com.torroren.base.model.database.LocalChatRoom
import io.reactivex.Flowable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChatRepositoryImpl : ChatRepository {
    //ChatRoom
    override fun getLocalChatRoomList(): Flowable<List<LocalChatRoom>>? {
        // The safe-call chain yields null, not an empty stream, if the database or DAO is missing.
        return BaseApplication.database?.chatRoomDao()?.getLocalChatRoomList()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    override fun insertLocalChatRoom(localChatRoom: LocalChatRoom): Completable {
        // fromCallable defers the DAO call until subscription and turns any exception it throws
        // into onError.
        return Completable.fromCallable{
            BaseApplication.database?.chatRoomDao()?.insert(localChatRoom)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteAllLocalChatRoom(): Completable {
        return Completable.fromCallable{
            BaseApplication.database?.chatRoomDao()?.deleteAll()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteLocalChatRoom(localChatRoomId: String): Completable {
        return Completable.fromCallable{
            BaseApplication.database?.chatRoomDao()?.delete(localChatRoomId)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //Chat
    override fun getLocalChatListByChatRoomId(id: String): Flowable<List<LocalChat>>? {
        // Filters by chat room id; an unknown id gives a stream of empty lists rather than an
        // error.
        return BaseApplication.database?.chatDao()?.getChatListByChatRoomId(id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    override fun insertLocalChat(localChat: LocalChat): Completable {
        return Completable.fromCallable{
            BaseApplication.database?.chatDao()?.insert(localChat)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteAllLocalChat(): Completable {
        return Completable.fromCallable{
            BaseApplication.database?.chatDao()?.deleteAll()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteLocalChat(id: Long): Completable {
        return Completable.fromCallable{
            BaseApplication.database?.chatDao()?.delete(id)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
