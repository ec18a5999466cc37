/*
 * Handles the result of sending a chat message for ChatRoomPresenter. On success it notifies the
 * view and, when a room id is set, deletes that room's local chat and reloads it. Each error
 * handler returns true only for the errors it handles itself.
 */
package app.account

import app.api.ResultBuilder
import app.user.UserManager
import com.torroren.base.model.exception.MaxUploadFileException
import com.torroren.base.model.recv.ChatMessage
import io.reactivex.functions.Action
import com.torroren.base.model.local.ApiError

class SendMessageCallback(
    private val presenter: ChatRoomPresenter,
    private val chatRoomId: String?
) : ((ResultBuilder<ChatMessage>) -> Unit) {
    override fun invoke(builder: ResultBuilder<ChatMessage>) {
        builder.run {
            success {
                presenter.view?.sendMessageSuccess(it)
                chatRoomId?.run {
                    // chatRoomId must parse as a Long, because toLong throws otherwise. Errors
                    // from the delete are discarded by IgnoreErrorConsumer.
                    UserManager.databaseHelper.deleteLocalChat(chatRoomId.toLong())
                        .subscribe(Action {
                            presenter.getLocalChat()
                        }, IgnoreErrorConsumer)
                }
            }
            httpException {
                // Only CHATROOM_ENDED is handled here, by marking the room as ended.
                if (it?.code == ApiError.CHATROOM_ENDED) {
                    presenter.updateChatRoomEnded()
                    true
                } else false
            }
            nonHttpException {
                when (it) {
                    is MaxUploadFileException -> {
                        presenter.view?.showMaxUploadFile()
                        true
                    }
                    else -> false
                }
            }
        }
    }

}
