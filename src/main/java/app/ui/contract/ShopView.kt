/*
 * Declares the shop callbacks: free and paid charge setup, purchase start and outcomes, login item
 * results, video timing and rewards, user updates and loading.
 */
package app.ui.contract

import app.dialog.MvpView
import com.anjlab.android.iab.v3.SkuDetails
import com.torroren.base.model.recv.User

interface ShopView : MvpView {
    fun initBus()
    fun initView()
    fun initFreeCharge()
    fun initPaidCharge()
    fun purchaseItem(sku: SkuDetails)
    fun showCannotPurchaseTicket()
    fun showPurchaseError()
    fun showPurchaseSuccess()
    fun showLoginItemSuccess()
    fun showAlreadyGetLoginItem()
    /**
     * The wait is passed as a Long named sec, so the view decides how to show it.
     */
    fun showVideo5minAfter(sec:Long)
    fun showVideoAd()
    fun showGetHeartByVideo(value: Int)
    fun updateUser(me : User)
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
