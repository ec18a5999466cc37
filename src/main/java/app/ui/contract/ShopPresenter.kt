/*
 * Declares the shop presenter, bound to ShopView, covering video rewards, login items, purchase
 * checks and the purchased item list.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import java.util.ArrayList

interface ShopPresenter : MvpPresenter<ShopView> {
    fun checkShowVideo()
    fun getLoginItem()
    fun rewardVideo()
    fun checkCanPurchase(skuDetails: SkuDetails)
    /**
     * Transaction details are nullable, so a purchase may be recorded with only its SKU.
     */
    fun purchaseItem(sku : String, details: TransactionDetails?)
    fun getMe()
    fun getPurchaseItemList() : ArrayList<String>
}
