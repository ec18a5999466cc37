/*
 * Hosts the app's four-tab main screen by supplying the fragments, titles and tab icons that
 * MainBaseActivity asks for through its overridden getters, and by handling navigation requests it
 * routes here. On creation it connects Tapjoy with the current user id. Through initAds it sets up
 * Adlib and the mobile ads SDK, and it forwards pause, resume and destroy to the Adlib manager.
 * Event-bus subscriptions update the chat badge and open the offerwall, whose placement exists
 * only after loadOfferwall has run. updateUser shows either the ticket state or the point balance.
 */
package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.permission.EventBus
import app.extensions.formatNumber
import app.extensions.setVisible
import app.extensions.toast
import app.ui.screens.MainBaseActivity
import app.user.UserManager
import app.ui.ids.ResourceIds
import app.ads.AdConfig
import app.ui.handler.MainActivityHandler
import app.ui.handler.MainConnectListener
import app.friend.list.ChatListFragment
import app.friend.list.FriendFragment
import app.friend.list.FriendListFragment
import app.friend.list.SettingFragment
import com.torroren.base.model.event.NeedChatNewBadgeUpdateEvent
import com.torroren.base.model.event.ShowTapjoyEvent
import com.torroren.base.model.recv.User
import com.torroren.pinkchat.R
import com.google.android.gms.ads.MobileAds
import com.mocoplex.adlib.AdlibConfig
import com.mocoplex.adlib.AdlibManager
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Hashtable

/**
 * Each tab fragment is created once, with the activity, so every getter call returns the same
 * instance rather than a new fragment.
 */
class MainActivity : MainBaseActivity() {
    private val fourthFragment: Fragment = SettingFragment()
    private val firstFragment: Fragment = FriendFragment()
    private val secondFragment: Fragment = FriendListFragment()
    private val thirdFragment: Fragment = ChatListFragment()

    /**
     * Each tab has a selected and an unselected drawable; the base class picks between them
     * through the matching getters.
     */
    private val firstIconSelected = R.drawable.pink_list_pink_24dp
    private val fourthIconSelected = R.drawable.pink_more_pink_24dp
    private val secondIconSelected = R.drawable.pink_grid_pink_24dp
    private val thirdIconSelected = R.drawable.pink_chat_pink_24dp

    private val firstIconUnselected = R.drawable.pink_list_black_24dp
    private val fourthIconUnselected = R.drawable.pink_more_black_24dp
    private val secondIconUnselected = R.drawable.pink_grid_black_24dp
    private val thirdIconUnselected = R.drawable.pink_chat_black_24dp

    private val firstTitle: Int = R.string.friend
    private val fourthTitle: Int = R.string.more
    private val secondTitle: Int = R.string.picture
    private val thirdTitle: Int = R.string.chat

    private val adUnitId: String = AdConfig.FULL_AD_ID

    /**
     * Remains null until initAds runs, which is why every lifecycle call goes through a safe call.
     */
    private var adlibManager: AdlibManager? = null
    /**
     * Set only by loadOfferwall; showTapJoy treats null the same as content that is not ready.
     */
    private var offerwallPlacement: TJPlacement? = null

    /**
     * Tab indexes as passed to pageSelected; only POSITION_CHAT is acted on there.
     */
    companion object {
        val POSITION_FRIEND = 0
        val POSITION_GRID = 1
        val POSITION_CHAT = 2
        val POSITION_MORE = 3

        /**
         * CLEAR_TASK together with NEW_TASK removes the existing task's activities, so the main
         * screen starts as the only activity in a fresh task.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun initAds() {
        if (AdConfig.TEST) {

        }
        // The base setup runs before Adlib is bound and the Adlib manager is created.
        super.initAds()
        AdlibConfig.getInstance().bindPlatform("CAULY", "com.torroren.pinkchat.ads.SubAdlibAdViewCauly")
        adlibManager = AdlibManager("YOUR_ADLIB_API_KEY")
        adlibManager?.onCreate(this)
        adlibManager?.setAdsHandler(MainActivityHandler(this))
        // Banner ads are placed into the R.id.banner view, so the layout must contain that
        // container.
        adlibManager?.setAdsContainer(R.id.banner)
        MobileAds.initialize(this, AdConfig.ADMOB_ID)

    }

    override fun firstTitle(): Int {
        return firstTitle
    }

    override fun firstFragment(): Fragment {
        return firstFragment
    }

    override fun fourthFragment(): Fragment {
        return fourthFragment
    }

    override fun goToBlock() {
        startActivity(BlockedUserActivity.newIntent(this))
    }

    override fun secondTitle(): Int {
        return secondTitle
    }

    override fun thirdFragment(): Fragment {
        return thirdFragment
    }

    override fun firstIconSelected(): Int {
        return firstIconSelected
    }

    override fun secondIconSelected(): Int {
        return secondIconSelected
    }

    override fun showNoNetwork() {
        startActivity(NoNetworkActivity.newIntent(this))
    }

    override fun secondIconUnselected(): Int {
        return secondIconUnselected
    }

    override fun thirdIconUnselected(): Int {
        return thirdIconUnselected
    }

    override fun firstIconUnselected(): Int {
        return firstIconUnselected
    }

    override fun secondFragment(): Fragment {
        return secondFragment
    }

    override fun fourthTitle(): Int {
        return fourthTitle
    }

    override fun fourthIconSelected(): Int {
        return fourthIconSelected
    }

    override fun fourthIconUnselected(): Int {
        return fourthIconUnselected
    }

    override fun showPoint() {
        startActivity(PointActivity.newIntent(this))
    }

    override fun thirdTitle(): Int {
        return thirdTitle
    }

    /**
     * Both subscriptions switch to the main thread because they touch views or show content, and
     * each disposable is handed to the base class through bind.
     */
    override fun initBus() {
        super.initBus()
        val disposable = EventBus.listen(NeedChatNewBadgeUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A NeedChatNewBadgeUpdateEvent with show = false hides the chat-tab badge, and
                // one with true shows it.
                findViewById<ImageView>(ResourceIds.third_new).setVisible(it.show)
            }
        bind(disposable)
        val tapjoyDisposable = EventBus.listen(ShowTapjoyEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showTapJoy()
            }
        bind(tapjoyDisposable)
    }

    override fun thirdIconSelected(): Int {
        return thirdIconSelected
    }

    /**
     * The offerwall opens only when a placement exists and reports isContentReady; a null
     * placement or a pending load shows the same "not supported" toast.
     */
    private fun showTapJoy() {
        offerwallPlacement?.apply {
            if (isContentReady) {
                showContent()
            } else {
                this@MainActivity.toast(R.string.shop_free_tnk_not_support)
            }
        } ?: toast(R.string.shop_free_tnk_not_support)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapjoy is connected on every creation of this activity, and the current user id is set
        // right after the connect call.
        Tapjoy.connect(this, "YOUR_TAPJOY_SDK_KEY", Hashtable(), MainConnectListener(this))
        Tapjoy.setUserID(UserManager.userId)
        Tapjoy.setDebugEnabled(false)
    }

    /**
     * The chat fragment's onResume is called directly when its tab is selected, so the chat list
     * can refresh even though the fragment itself was not re-resumed; every other position is
     * ignored.
     */
    override fun pageSelected(position: Int) {
        when (position) {
            POSITION_CHAT -> {
                thirdFragment().onResume()
            }
        }
    }

    override fun onDestroy() {
        // Adlib is released before the base activity is destroyed, while in onResume it is resumed
        // only after super.onResume.
        adlibManager?.onDestroy(this)
        super.onDestroy()
    }

    override fun onPause() {
        adlibManager?.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adlibManager?.onResume(this)
    }

    /**
     * Replaces any earlier placement and starts loading its content at once; showTapJoy can show
     * it only after that load is ready.
     */
    fun loadOfferwall() {
        offerwallPlacement = Tapjoy.getPlacement("FreeGem", object : TJPlacementListener {

            override fun onRequestSuccess(placement: TJPlacement) {
            }

            override fun onContentDismiss(placement: TJPlacement) {
                // Asking for new content after a dismissal gets the next showTapJoy a ready
                // placement without another loadOfferwall call.
                offerwallPlacement?.requestContent()
            }

            override fun onContentReady(placement: TJPlacement) {

            }

            override fun onContentShow(placement: TJPlacement) {

            }

            override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {

            }

            override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {

            }

            override fun onRequestFailure(placement: TJPlacement, error: TJError) {

            }


        })
        offerwallPlacement?.requestContent()
    }

    override fun adUnitId(): String {
        return adUnitId
    }

    /**
     * A user who is using a ticket sees the using_ticket text with the ticket icon; otherwise, for
     * example with 1500 points, the text is formatNumber(1500) and the key icon is shown.
     */
    override fun updateUser(user: User) {
        findViewById<TextView>(ResourceIds.point).text = if (user.isUsingTicket()) {
            getString(R.string.using_ticket)
        } else {
            formatNumber(user.point)
        }
        findViewById<ImageView>(ResourceIds.point_image).setImageResource(if (user.isUsingTicket()) R.drawable.pink_ticket_20dp else R.drawable.pink_key_20dp)
    }

}
