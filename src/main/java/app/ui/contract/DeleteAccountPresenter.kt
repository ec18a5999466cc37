/*
 * Declares a presenter, bound to DeleteAccountView, with a single account deletion call.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface DeleteAccountPresenter : MvpPresenter<DeleteAccountView> {
    fun deleteAccount()
}
