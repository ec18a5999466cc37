/*
 * Configures a ResultBuilder for one ChatMessage: on success it appends the message to the
 * presenter's view as a one-element list, and both the HTTP and non-HTTP error filters return true
 * for any input.
 */
package app.account

import app.api.ResultBuilder
import com.torroren.base.model.local.ApiError
import com.torroren.base.model.recv.ChatMessage

class ChatMessageSubscriber(
        private val presenter: ChatRoomPresenter
) : (ResultBuilder<ChatMessage>) -> Unit {
    object IgnoreApiError : (ApiError?) -> Boolean {
        override fun invoke(error: ApiError?): Boolean = true
    }

    object IgnoreThrowable : (Throwable) -> Boolean {
        override fun invoke(throwable: Throwable): Boolean = true
    }

    override fun invoke(builder: ResultBuilder<ChatMessage>) {
        builder.success {
            presenter.view?.addLastMessages(listOf(it))
        }
        builder.httpException(IgnoreApiError)
        builder.nonHttpException(IgnoreThrowable)
    }
}
