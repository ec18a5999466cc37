/*
 * Runs the point shop screen, where the user sees their point balance and gets points, either by
 * buying Play Billing products or for free through offer walls, rewarded video and a login item.
 * onCreate attaches ShopPresenterImpl, and the activity, acting as ShopView, then shows whatever
 * the presenter reports through its show and update methods. The callbacks from the billing
 * handler and the rewarded video listener pass results back to the presenter. When billing is
 * ready, the product ids from the presenter are turned into details, sorted and handed to the list
 * adapter. The lifecycle methods keep the ad, Tapjoy and billing objects in step with the
 * activity.
 */
package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads.AdConfig
import app.ui.handler.PointAdListener
import app.ui.handler.PointPurchaseCallback
import app.chat.list.PurchaseAdapter
import app.permission.EventBus
import app.extensions.dialog
import app.extensions.formatNumber
import app.extensions.getRemainTime
import app.extensions.isTicket
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toast
import app.dialog.BaseActivity
import app.ui.contract.ShopPresenter
import app.ui.contract.ShopView
import app.account.ShopPresenterImpl
import app.user.UserManager

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.torroren.base.model.event.ShowTapjoyEvent
import com.torroren.base.model.exception.BillingFailedException
import com.torroren.base.model.recv.User
import com.torroren.base.ui.HelpCenterActivity
import com.torroren.pinkchat.R
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.tapjoy.Tapjoy
import com.tnkfactory.ad.TnkSession

import kotlinx.android.synthetic.main.activity_point.*

import java.util.Collections

import kotlin.math.max

class PointActivity : BaseActivity(), ShopView, BillingProcessor.IBillingHandler,
    RewardedVideoAdListener {

    /**
     * All four start as null and are filled later, by onCreate, initView, initFreeCharge and
     * initPaidCharge, so each use goes through a safe call.
     */
    var presenter: ShopPresenter? = null
    var billingProcessor: BillingProcessor? = null
    var adapter: PurchaseAdapter? = null
    var rewardedVideoAd: RewardedVideoAd? = null

    // Tickets come first (24h before 72h), the other items follow by ascending price
    private val ticketComparator = Comparator<SkuDetails> { skuDetails1, skuDetails2 ->
        when {
            // The exact ticket pair is checked before the general ticket rule below, because that
            // rule alone would return -1 for ticket_72 against ticket_24.
            skuDetails1.productId == "ticket_24" && skuDetails2.productId == "ticket_72" -> -1
            skuDetails1.productId == "ticket_72" && skuDetails2.productId == "ticket_24" -> 1
            // A ticket against a non-ticket gives -1, so the ticket sorts first.
            skuDetails1.productId.isTicket() -> -1
            skuDetails1.productId.isTicket().not() && skuDetails2.productId.isTicket() -> 1
            // Two non-tickets are ordered by price, so 1000 against 3000 gives -1.
            skuDetails1.priceLong > skuDetails2.priceLong -> 1
            skuDetails1.priceLong < skuDetails2.priceLong -> -1
            else -> 0
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, PointActivity::class.java)
    }

    fun reloadVideoAd() {
        rewardedVideoAd?.loadAd(AdConfig.VIDEO_AD_ID, AdRequest.Builder().build())
    }

    /**
     * The Tnk user name is set to the app user id. The listener is registered before the first
     * load, so callbacks from that load reach this activity.
     */
    override fun initFreeCharge() {
        TnkSession.setUserName(this, UserManager.userId)
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        rewardedVideoAd?.rewardedVideoAdListener = this
        reloadVideoAd()
    }

    override fun initPaidCharge() {
        billingProcessor =
                BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this)
    }

    override fun initView() {
        back.onClick {
            finish()
        }

        adapter = PurchaseAdapter(this, PointPurchaseCallback(this))

        purchase_list.layoutManager = LinearLayoutManager(this)
        purchase_list.adapter = adapter
        val dividerItemDecoration =
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_gray_100)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
            purchase_list.addItemDecoration(dividerItemDecoration)
        }

        install_1.onClick {
            TnkSession.popupAdList(
                this,
                getString(R.string.shop_free_install_title),
                PointAdListener(this)
            )
        }

        install_2.onClick {
            EventBus.post(ShowTapjoyEvent())
        }

        free_login.onClick {
            presenter?.getLoginItem()
        }

        video_ad.onClick {
            presenter?.checkShowVideo()
        }
    }

    override fun initBus() {}

    /**
     * The result goes to super only when the billing processor exists and reports that it did not
     * handle it. If billingProcessor is null, null == false is false, so super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) == false) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Billing errors are only logged to Crashlytics, and the user sees nothing.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Crashlytics.log(Log.ERROR, "Billing error", "error code : $errorCode")
        Crashlytics.logException(BillingFailedException(error))
    }

    override fun onBillingInitialized() {
        // The presenter supplies the product ids, and the billing library turns them into
        // SkuDetails. If either step gives null, the list stays empty.
        presenter?.getPurchaseItemList()?.let {
            billingProcessor?.getPurchaseListingDetails(it)?.let {
                // Sorting happens in place before the adapter gets the list. A full
                // notifyDataSetChanged redraws it.
                Collections.sort(it, ticketComparator)
                adapter?.purchaseList = it
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_point)

        presenter = ShopPresenterImpl()
        presenter?.onAttach(this)
    }

    /**
     * The billing service and the ad are released before the presenter detaches and super runs.
     */
    override fun onDestroy() {
        billingProcessor?.release()
        rewardedVideoAd?.destroy(this)
        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * Consuming right away lets the same product be bought again. The presenter then records the
     * purchase with its transaction details.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        billingProcessor?.consumePurchase(productId)
        presenter?.purchaseItem(productId, details)
    }

    override fun onPurchaseHistoryRestored() {}

    /**
     * getMe refreshes the user on every return to the screen, and the presenter answers through
     * updateUser.
     */
    override fun onResume() {
        super.onResume()
        rewardedVideoAd?.resume(this)
        presenter?.getMe()
    }

    override fun onPause() {
        rewardedVideoAd?.pause(this)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        Tapjoy.onActivityStop(this)
        super.onStop()
    }

    override fun onRewarded(reward: RewardItem?) {
        presenter?.rewardVideo()
    }

    /**
     * A new ad is loaded on close, so the next tap can show one without waiting.
     */
    override fun onRewardedVideoAdClosed() {
        reloadVideoAd()
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}
    override fun onRewardedVideoAdLeftApplication() {}
    override fun onRewardedVideoAdLoaded() {}
    override fun onRewardedVideoAdOpened() {}
    override fun onRewardedVideoCompleted() {}
    override fun onRewardedVideoStarted() {}

    /**
     * An owned item that was never consumed is consumed first, so that purchase can start a new
     * buy.
     */
    override fun purchaseItem(skuDetails: SkuDetails) {
        if (billingProcessor?.isPurchased(skuDetails.productId) == true) {
            billingProcessor?.consumePurchase(skuDetails.productId)
        }

        billingProcessor?.purchase(this, skuDetails.productId)
    }

    override fun showAlreadyGetLoginItem() {
        toast(R.string.shop_get_login_item_already)
    }

    override fun showCannotPurchaseTicket() {
        toast(R.string.point_cannot_purchase_ticket)
    }

    /**
     * For example, point 1 uses the singular message, and 3 is formatted into the plural one.
     */
    override fun showGetHeartByVideo(point: Int) {
        val messageText =
                if (point == 1) getString(R.string.point_free_video_success_1) else
                    getString(R.string.point_free_video_success_above_1, point)

        dialog(this) {
            message(messageText)
            positive(R.string.confirm)
        }
    }

    override fun showLoginItemSuccess() {
        toast(R.string.shop_get_item_success)
    }

    override fun showPurchaseError() {
        dialog(this) {
            message(R.string.shop_purchase_upload_fail)
            negative(R.string.cancel)
            positive(R.string.setting_help_center) {
                startActivity(HelpCenterActivity.newIntent(this@PointActivity))
            }
        }
    }

    override fun showPurchaseSuccess() {
        toast(R.string.shop_get_item_success)
    }

    override fun showVideo5minAfter(remainTime: Long) {
        // The wait is clamped to at least 1. For example, 0 shows the singular "1 minute" string,
        // and 3 uses the plural format with 3.
        val minShow = max(remainTime, 1L)
        val toastString =
                if (minShow == 1L) getString(R.string.point_free_video_5_min_later)
                else getString(R.string.point_free_video_5_min_later_s, minShow)
        toast(toastString)
    }

    /**
     * If no ad is loaded yet, a load starts and the user is told to try again. The tap is not
     * queued.
     */
    override fun showVideoAd() {
        if (rewardedVideoAd?.isLoaded == true) {
            rewardedVideoAd?.show()
        } else {
            reloadVideoAd()
            toast(R.string.point_video_not_ready)
        }
    }

    /**
     * The remaining-time text is set even when the ticket view is hidden.
     */
    override fun updateUser(user: User) {
        my_point.text = formatNumber(user.point)
        ticket_remain_time.setVisible(user.isUsingTicket())
        ticket_remain_time.text =
                "${getString(R.string.remain_time)} : ${user.ticketUntil?.getRemainTime()}"
    }
}
