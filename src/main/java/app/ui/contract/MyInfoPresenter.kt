/*
 * Declares a presenter, bound to MyInfoView, that loads the current user.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface MyInfoPresenter : MvpPresenter<MyInfoView> {
    fun getMe()
}
