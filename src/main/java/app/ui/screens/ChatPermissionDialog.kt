/*
 * Fills a DialogBuilder with a chat-permission prompt that has a single confirm button.
 */
package app.ui.screens

import app.base.StringResources
import app.extensions.DialogBuilder

class ChatPermissionDialog(val view: AbstractChatActivity): (DialogBuilder) -> Unit {

    override fun invoke(builder: DialogBuilder) {
        with (builder) {
            title(StringResources.need_permission)
            message(StringResources.need_chat_permission_msg)
            positive(StringResources.confirm) {
                // The confirm button asks the permission manager for chat permission and passes a
                // callback that opens the send dialog.
                view.permissionManager.requestChatPermission(view, { view.showSendDialog() })
            }
        }
    }

}
