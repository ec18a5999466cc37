/*
 * Asks the chat presenter to show the report, then dismisses the more-options dialog.
 */
package app.ui.screens

class ShowReportAction(val view: AbstractChatActivity): () -> Unit {
    override fun invoke() {
        view.presenter?.showReport()
        view.moreDialog?.dismiss()
    }

}
