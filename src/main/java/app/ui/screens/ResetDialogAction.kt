/*
 * Opens the chat activity's exit dialog, then dismisses the more-options dialog if one is present.
 */
package app.ui.screens

class ResetDialogAction(val view: AbstractChatActivity): () -> Unit {


    override fun invoke() {
        view.showExitDialog()
        view.moreDialog?.dismiss()
    }

}
