package app.friend.list

import com.torroren.base.model.recv.ChatRoom


// Bound reference to ChatListFragment::showChat
class ShowChatReference(private val receiver: ChatListFragment) : Function1<ChatRoom, Unit> {
    /**
     * The receiver is always the fragment passed in, so the cast cannot fail.
     */
    override fun invoke(p1: ChatRoom) {
        (receiver as ChatListFragment).showChat(p1)
    }

}
