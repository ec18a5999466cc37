package app.ui.contract

import app.dialog.MvpView
import java.util.Date

/**
 * Splash view contract; the view is told to update and then to move on to main.
 */
interface SplashView : MvpView {
    fun initView()
    /**
     * Despite its name, the argument is a nullable Date, not a message string.
     */
    fun updateView(suspendedMessage: Date?)
    fun goToMain()
    fun dismissLoadingDialog()
    fun showLoadingDialog()
}
