/*
 * Declares the callbacks for a verification screen: setup, code display and loading state.
 */
package app.ui.contract

import app.dialog.MvpView

interface VerificationView : MvpView {
    fun initView()
    fun updateCode(code: String)
    fun showLoadingDialog()
    fun dismissLoadingDialog()

}
