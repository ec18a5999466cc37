/*
 * Declares a presenter, bound to RecoverAccountView, that recovers an account from a code.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface RecoverAccountPresenter : MvpPresenter<RecoverAccountView> {
    fun recoverAccount(recoveryCode: String)
}
