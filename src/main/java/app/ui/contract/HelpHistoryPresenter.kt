/*
 * Declares a presenter, bound to HelpHistoryView, that loads past help questions.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface HelpHistoryPresenter : MvpPresenter<HelpHistoryView> {
    fun getHelpList()
}
