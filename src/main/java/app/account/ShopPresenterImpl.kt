/*
 * Drives the shop screen. It gates ticket purchases, redeems bought products through the API, and
 * grants the login item. It also rations rewarded video ads on a 300000 ms cooldown stored in
 * AppSettings. Each request shows the loading dialog and dismisses it in onTerminate. Each
 * successful request refreshes the user through getMe. isBigPoint picks which of two product-id
 * sets the shop lists.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.extensions.isTicket
import app.prefs.AppSettings
import app.ui.contract.ShopView
import app.user.UserManager
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.torroren.base.model.send.RequestItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopPresenterImpl(val isBigPoint: Boolean = false) : BasePresenter<ShopView>(), app.ui.contract.ShopPresenter {

    override fun checkCanPurchase(skuDetails: SkuDetails) {
        if (skuDetails.productId.isTicket()) {
            // A null user compares as not equal to true, so the ticket purchase goes ahead when no
            // user is cached.
            if (UserManager.user?.isUsingTicket() == true) {
                view?.showCannotPurchaseTicket()
                return
            }
        }
        view?.purchaseItem(skuDetails)
    }

    override fun checkShowVideo() {
        val diff = System.currentTimeMillis() - AppSettings.getLastSeenVideoTime()
        // A video ad may be shown once every 5 minutes
        if (diff > 300000L) {
            view?.showVideoAd()
        } else {
            // The minutes are floored. For example, a diff of 120000 ms gives (300000 - 120000) /
            // 60000 = 3. A diff of exactly 300000 ms is not greater than the limit, so it lands
            // here and shows 0.
            view?.showVideo5minAfter((300000L - diff) / 60000L)
        }
    }

    override fun getLoginItem() {
        view?.showLoadingDialog()
        UserManager.apiService.requestLoginItem()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(init = {
                success {
                    view?.showLoginItemSuccess()
                    getMe()
                }

                httpException {
                    // HTTP code 6001 is mapped to showAlreadyGetLoginItem and marked handled;
                    // other codes return false.
                    if (it?.code == 6001) {
                        view?.showAlreadyGetLoginItem()
                        return@httpException true
                    }
                    return@httpException false
                }
            }, onTerminate = {
                view?.dismissLoadingDialog()
            })
    }

    override fun getMe() {
        UserManager.userMe({ view?.updateUser(it) })
    }

    override fun getPurchaseItemList(): ArrayList<String> {
        val tempList = ArrayList<String>()
        // Eight ids are listed in a fixed order, two ticket products followed by six charge
        // products, and isBigPoint selects the alternate id for each slot.
        tempList.add(if (isBigPoint) "ticket_24_2020" else "ticket_24")
        tempList.add(if (isBigPoint) "ticket_72_2020" else "ticket_72")
        tempList.add(if (isBigPoint) "charge_1000_2020" else "charge_1000")
        tempList.add(if (isBigPoint) "charge_3000_2020" else "charge_3000")
        tempList.add(if (isBigPoint) "charge_5000_2020" else "charge_5000")
        tempList.add(if (isBigPoint) "charge_10000_2020" else "charge_10000")
        tempList.add(if (isBigPoint) "charge_30000_2020" else "charge_30000")
        tempList.add(if (isBigPoint) "charge_50000_2020" else "charge_50000")
        return tempList
    }

    override fun purchaseItem(productId: String, details: TransactionDetails?) {
        view?.showLoadingDialog()
        // The purchase token is sent as null when details, purchaseInfo or purchaseData is null.
        UserManager.apiService.requestItem(RequestItem(productId, details?.purchaseInfo?.purchaseData?.purchaseToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                view?.showPurchaseError()
            }
            .subscribeApi(init = {
                success {
                    view?.showPurchaseSuccess()
                    getMe()
                    if (productId.isTicket()) {
                        AppSettings.setIsTicketPurchased(true)
                    }
                }
            }, onTerminate = { view?.dismissLoadingDialog() })
    }

    /**
     * Blocks overlapping reward requests. It is set before the request and cleared only in
     * onTerminate.
     */
    private var isWaitingRandomPoint = false
    override fun rewardVideo() {
        // A reward is requested only when none is pending and at least 300000 ms have passed since
        // the last rewarded video; otherwise the call does nothing.
        if (!isWaitingRandomPoint
            && System.currentTimeMillis() - AppSettings.getLastSeenVideoTime() >= 300000L) {
            isWaitingRandomPoint = true
            view?.showLoadingDialog()
            UserManager.apiService.requestRandomPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeApi(init = {
                    success {
                        // The cooldown restarts only when points are granted, so a failed request
                        // leaves the last-seen time unchanged.
                        AppSettings.setLastSeenVideoTime(System.currentTimeMillis())
                        view?.showGetHeartByVideo(it.point)
                    }

                    httpException {
                        // HTTP code 6002 shows a full 5-minute wait and is marked handled.
                        if (it?.code == 6002) {
                            view?.showVideo5minAfter(5L)
                            return@httpException true
                        }
                        return@httpException false
                    }
                }, onTerminate = {
                    view?.dismissLoadingDialog()
                    isWaitingRandomPoint = false
                })
        }
    }

    override fun onAttach(view: ShopView) {
        super.onAttach(view)
        // Views are initialised in a fixed order: the bus, the paid charges, the free charges, and
        // then the rest of the view.
        this.view?.initBus()
        this.view?.initPaidCharge()
        this.view?.initFreeCharge()
        this.view?.initView()
    }

    companion object
}
