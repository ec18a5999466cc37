/*
 * Declares the callbacks for account recovery: invalid code, success exit and loading state.
 */
package app.ui.contract

import app.dialog.MvpView

interface RecoverAccountView : MvpView {
    fun initView()
    fun showInvalidRecoveryCode()
    fun finishActivityWithSuccess()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
