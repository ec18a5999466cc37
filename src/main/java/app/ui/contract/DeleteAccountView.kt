/*
 * Declares the callbacks for account deletion: success, error, loading state and a return to the
 * launcher.
 */
package app.ui.contract

import app.dialog.MvpView

interface DeleteAccountView : MvpView {
    fun initView()
    fun goToLauncher()
    fun showDeleteAccountSuccess()
    fun showErrorToast()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
