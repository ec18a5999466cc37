/*
 * Fills a DialogBuilder for one chat message that failed to send, offering to retry or delete it
 * through the chat presenter. The message is fixed at construction, so each dialog acts on that
 * message only.
 */
package app.ui.screens

import app.base.StringResources
import app.extensions.DialogBuilder
import com.torroren.base.model.recv.ChatMessage

class ChatRetryDialog(val view: AbstractChatActivity, val message: ChatMessage): (DialogBuilder) -> Unit {

    override fun invoke(builder: DialogBuilder) {
        with (builder) {
            title(StringResources.chat_retry_message)
            message(StringResources.chat_retry_message_msg)

            positive(StringResources.chat_retry) {
                // The presenter is nullable; when it is null, both buttons do nothing.
                view.presenter?.retrySendChat(message)
            }

            negative(StringResources.chat_delete) {
                view.presenter?.deleteChat(message)
            }
        }
    }

}
