/*
 * Handles any Throwable by calling getChatList(null) on the presenter, ignoring the error.
 */
package app.account

import io.reactivex.functions.Consumer

class ChatErrorConsumer constructor(private val chatPresenter: ChatRoomPresenter):Consumer<Throwable> {



    override fun accept(e: Throwable) {
        chatPresenter.getChatList(null)
    }
}
