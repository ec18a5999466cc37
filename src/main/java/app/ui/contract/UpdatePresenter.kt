/*
 * Declares a presenter, bound to UpdateView, that starts navigation to an update.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface UpdatePresenter : MvpPresenter<UpdateView> {
    fun navigateToUpdate()
}
