/*
 * Asks the chat presenter to show the profile, then dismisses the more-options dialog.
 */
package app.ui.screens

class ShowProfileAction(val view: AbstractChatActivity): () -> Unit {

    override fun invoke() {
        view.presenter?.showProfile()
        view.moreDialog?.dismiss()
    }

}
