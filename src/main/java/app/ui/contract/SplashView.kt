package app.ui.contract

import app.dialog.MvpView
import java.util.Date

/**
 * Splash view contract; the view is told to update and then to move on to main.
 */
interface SplashView : MvpView {
    fun initView()
    /**
     * A null date means the block has no end.
     */
    fun updateView(blockedUntil: Date?)
    fun goToMain()
    fun dismissLoadingDialog()
    fun showLoadingDialog()
}
