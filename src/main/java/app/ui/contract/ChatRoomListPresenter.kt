/*
 * Declares paging for a chat room list, keyed by a nullable last timestamp, plus removing a room
 * and updating one locally.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface ChatRoomListPresenter : MvpPresenter<ChatRoomListView> {
    fun getChatRoomListRefresh(lastTimeStamp: Long?)
    fun getChatRoomListMore(lastTimeStamp: Long?)
    fun removeAndRefresh(roomId: String, lastTimeStamp: Long?)
    fun updateLocalChatRoom(roomId: String)
}
