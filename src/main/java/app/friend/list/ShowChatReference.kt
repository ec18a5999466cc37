/*
 * Wraps a ChatListFragment as a function so a ChatRoom reaches its showChat.
 */
package app.friend.list

import com.torroren.base.model.recv.ChatRoom


// Bound reference to ChatListFragment::showChat
class ShowChatReference(private val receiver: ChatListFragment) : Function1<ChatRoom, Unit> {
    override fun invoke(room: ChatRoom) {
        receiver.showChat(room)
    }

}
