/*
 * Declares the callbacks an AdPresenter drives on its screen: setup, loading dialogs, user
 * updates, navigation away, and showing full-screen ads by event type.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.event.ShowFullScreenAdEvent
import com.torroren.base.model.recv.User

interface AdView : MvpView {
    fun initView()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun updateUser(me: User)
    fun goToBlock()
    fun showNoNetwork()
    fun initBus()
    fun initAds()
    fun showFullAd(type: ShowFullScreenAdEvent.Type)
    fun showTicketDone()
    fun showAppReview()
}
