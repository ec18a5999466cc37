/*
 * Rx consumer that converts each emitted LocalChat list through the presenter and passes the
 * result to its view, if one is attached.
 */
package app.account

import com.torroren.base.model.database.LocalChat
import io.reactivex.functions.Consumer

class LocalChatListConsumer(
        private val presenter: ChatRoomPresenter
) : Consumer<List<LocalChat>> {
    override fun accept(list: List<LocalChat>) {
        presenter.view?.setLocalChatList(presenter.toChatMessages(list.toMutableList()))
    }
}
