package app.ui.contract

import app.dialog.MvpPresenter

/**
 * Room ids are Long here but String in the removal and update calls.
 */
interface ChatRoomListPresenter : MvpPresenter<ChatRoomListView> {
    fun getChatRoomListRefresh(roomId: Long?)
    fun getChatRoomListMore(roomId: Long?)
    fun removeAndRefresh(roomId: String, currentRoomId: Long?)
    fun updateLocalChatRoom(roomId: String)
}
