/*
 * A completion action that hides the presenter view's loading dialog and clears the presenter's
 * sending-chat flag.
 */
package app.account

import io.reactivex.functions.Action

class DismissChatLoadingAction(private val presenter: ChatRoomPresenter) : Action {
    override fun run() {
        presenter.run {
            view?.dismissLoadingDialog()
            isSendingChat = false
        }
    }
}
