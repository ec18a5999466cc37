package app.friend.list

import com.torroren.base.model.recv.ChatRoom

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ChatListFragment::showChat
class ShowChatReference(receiver: ChatListFragment) :
    FunctionReference(1, receiver), Function1<ChatRoom, Unit> {
    /**
     * The receiver is always the fragment passed in, so the cast cannot fail.
     */
    override fun invoke(p1: ChatRoom) {
        (receiver as ChatListFragment).showChat(p1)
    }

    override val name: String
        get() = "showChat"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ChatListFragment::class.java)

    /**
     * JVM descriptor: takes one ChatRoom and returns void.
     */
    override fun getSignature(): String = "showChat(Lcom/torroren/base/model/recv/ChatRoom;)V"
}
