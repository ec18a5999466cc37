/*
 * Declares the update screen callbacks, including navigation to a nullable store address.
 */
package app.ui.contract

import app.dialog.MvpView

interface UpdateView : MvpView {
    fun initView()
    fun updateView(needToJump: Boolean)
    fun navigateToUpdate(storeUrl: String?)
}
