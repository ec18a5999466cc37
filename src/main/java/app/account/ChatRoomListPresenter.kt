/*
 * Loads the paged chat room list from the API into one shared list. It also keeps each room's
 * last-read time from the local database in the cache map that the new-message badges use. The
 * paging calls and removeAndRefresh all go through loadChatRooms, which appends when given a start
 * time and replaces the list when not. The chatRoomLoading and hasMore flags guard these loads.
 * After each load the list goes to the view and a badge event is posted; if the local map is not
 * yet initialized, that step waits until loadLocalChatRooms finishes.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.permission.EventBus
import app.ui.contract.ChatRoomListPresenter as ChatRoomListPresenterContract
import app.ui.contract.ChatRoomListView
import app.user.UserManager
import com.torroren.base.model.database.LocalChatRoom
import com.torroren.base.model.event.NeedChatNewBadgeUpdateEvent
import com.torroren.base.model.recv.ChatRoom
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action

class ChatRoomListPresenter : BasePresenter<ChatRoomListView>(), ChatRoomListPresenterContract {
    private var chatRoomLoading: Boolean = false
    /**
     * Set to false once an appended page has fewer than LOADING_SIZE rooms; only a refresh sets it
     * back to true.
     */
    private var hasMore: Boolean = true
    private var chatRoomList = mutableListOf<ChatRoom>()

    /**
     * The stamp is passed as startTime, so the page is appended to the list.
     */
    override fun getChatRoomListMore(lastStamp: Long?) {
        loadChatRooms(lastStamp, null)
    }

    /**
     * The stamp is passed as lastTimeStamps with no startTime, so the whole list is replaced.
     */
    override fun getChatRoomListRefresh(lastTimeStamp: Long?) {
        loadChatRooms(null, lastTimeStamp)
    }

    /**
     * first throws if no room has this id. The room is dropped locally, then the list is fetched
     * again in refresh mode up to toStamp.
     */
    override fun removeAndRefresh(chatRoomId: String, toStamp: Long?) {
        val chatRoom = chatRoomList.first {
            it.id == chatRoomId
        }
        chatRoomList.remove(chatRoom)
        loadChatRooms(null, toStamp)
    }

    /**
     * Saves the current time as this room's local entry, then reloads the local map with a no-op
     * callback so the badges refresh.
     */
    override fun updateLocalChatRoom(chatRoomId: String) {
        val disposable = UserManager.databaseHelper.insertLocalChatRoom(LocalChatRoom(chatRoomId, System.currentTimeMillis()))
            .subscribe(Action {
                loadLocalChatRooms(EmptyAction)
            })
        bind(disposable)
    }

    override fun onAttach(view: ChatRoomListView) {
        super.onAttach(view)
        view.initView()
        view.initBus()

        loadLocalChatRooms(null)
    }

    fun loadChatRooms(startTime: Long?, lastTimeStamps: Long?) {
        // 동시에 둘 이상의 로딩이 되지 않도록 한다.
        // 더 이상 데이터가 없으면 startTime이 호출될 일은 없지만 한번 더 방어해 놓는다.
        if(chatRoomLoading || startTime != null && !hasMore) return
        view?.showLoadingDialog()
        chatRoomLoading = true
        UserManager.apiService.getChatRoomList(startTime, LOADING_SIZE, lastTimeStamps)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(onTerminate = {
                view?.dismissLoadingDialog()
                chatRoomLoading = false
            }) {
                success {
                    if(startTime != null) {
                        //more mode
                        chatRoomList.addAll(it)
                        // With LOADING_SIZE 20, a page of 20 keeps hasMore true and a page of 13
                        // ends paging.
                        hasMore = it.size >= LOADING_SIZE
                    } else {
                        // refresh mode (process pull to refresh, add & remove).
                        hasMore = true
                        // clear and add (keep instance)
                        chatRoomList.clear()
                        chatRoomList.addAll(it)
                    }

                    // update new badge
                    if(!UserManager.cacheDataHelper.isLocalChatRoomInit()){
                        loadLocalChatRooms {
                            updateChatRoomList(chatRoomList)
                        }
                    } else {
                        updateChatRoomList(chatRoomList)
                    }

                }

            }
    }

    /**
     * Gives the list to the view and refreshes the badge, then posts exactly one
     * NeedChatNewBadgeUpdateEvent: true at the first qualifying room, or false if no room
     * qualifies.
     */
    private fun updateChatRoomList(chatRoomList: MutableList<ChatRoom>) {
        view?.updateChatRoomList(chatRoomList)
        view?.updateNewBadge()

        // 읽지 않은 메시지가 있으면 바로 중단.
        // 종료된 채팅방은 새 메시지 표시를 하지 않는다.
        for (chatRoom in chatRoomList) {
            val stoppedChatRoom = chatRoom.status == ChatRoom.Status.PARTNER_EXIT.value
            if (chatRoom.hasNewMessage() && !stoppedChatRoom) {
                EventBus.post(NeedChatNewBadgeUpdateEvent(true))
                return
            }
        }
        EventBus.post(NeedChatNewBadgeUpdateEvent(false))
    }

    /**
     * Builds a map from room id to lastReadDate, replaces the cached map with it, refreshes the
     * badge, then runs the callback. If getLocalChatRoomList returns null, nothing is subscribed
     * and the callback never runs.
     */
    fun loadLocalChatRooms(successCallback: (() -> Unit)?) {
        val disposable = UserManager.databaseHelper.getLocalChatRoomList()?.subscribe {
            // update temp
            val tempMap = mutableMapOf<String, Long>()
            tempMap.clear()
            for (localChatRoom in it) {
                tempMap[localChatRoom.id] = localChatRoom.lastReadDate
            }

            // update map
            UserManager.cacheDataHelper.localChatRoomMap = tempMap

            // update UI.
            view?.updateNewBadge()

            successCallback?.invoke()
        }
        disposable?.run {
            bind(disposable)
        }
    }


    companion object {
        const val LOADING_SIZE = 20
    }
}
