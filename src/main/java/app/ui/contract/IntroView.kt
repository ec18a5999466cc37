/*
 * Declares the intro screen callbacks: saving a deep link, navigation targets, no-network notice
 * and loading state.
 */
package app.ui.contract

import app.dialog.MvpView

interface IntroView : MvpView {
    fun saveDeepLink()
    fun initView()
    fun goToSignUp()
    fun goToMain()
    fun goToBlock()
    fun goToUpgrade()
    fun showNoNetwork()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
