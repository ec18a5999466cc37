package app.ui.screens

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.account.MainPresenter
import app.chat.adapter.TabPagerAdapter
import app.dialog.BaseActivity
import app.extensions.dialog
import app.extensions.onClick
import app.extensions.setOnPageSelectedListener
import app.extensions.showPlayStore
import app.permission.EventBus
import app.prefs.AppSettings
import app.ui.contract.AdPresenter
import app.ui.contract.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.tabs.TabLayout
import com.torroren.base.model.event.MainTabMoveEvent
import com.torroren.base.model.event.ShowFullScreenAdEvent
import com.torroren.pinkchat.R
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Four-tab host: subclasses supply each tab's fragment, title and icons, the point screen and the
 * full-screen ad unit; this class shows the tabs, the point counter and the ads the presenter asks
 * for.
 */
abstract class MainBaseActivity : BaseActivity(), AdView {

    private var presenter: AdPresenter? = null
    /**
     * Created in initAds; until then every fullAd?. call, including the ad load in showFullAd,
     * does nothing.
     */
    private var fullAd: InterstitialAd? = null

    abstract fun firstFragment(): Fragment
    abstract fun secondFragment(): Fragment
    abstract fun thirdFragment(): Fragment
    abstract fun fourthFragment(): Fragment

    abstract fun firstTitle(): Int
    abstract fun secondTitle(): Int
    abstract fun thirdTitle(): Int
    abstract fun fourthTitle(): Int

    abstract fun firstIconSelected(): Int
    abstract fun secondIconSelected(): Int
    abstract fun thirdIconSelected(): Int
    abstract fun fourthIconSelected(): Int

    abstract fun firstIconUnselected(): Int
    abstract fun secondIconUnselected(): Int
    abstract fun thirdIconUnselected(): Int
    abstract fun fourthIconUnselected(): Int

    abstract fun showPoint()
    abstract fun pageSelected(position: Int)
    abstract fun adUnitId(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Attaching runs initView, initBus and initAds, so the layout must be set first.
        presenter = MainPresenter()
        presenter?.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * Tabs are added first to fourth, and updateTabIcons relies on positions 0 to 3 keeping that
     * order.
     */
    override fun initView() {
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(firstFragment(), getString(firstTitle()))
        adapter.addFragment(secondFragment(), getString(secondTitle()))
        adapter.addFragment(thirdFragment(), getString(thirdTitle()))
        adapter.addFragment(fourthFragment(), getString(fourthTitle()))

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        // All four tabs stay alive, so switching tabs never rebuilds a fragment.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
        // Sets the icons for the starting page, because onPageSelected is not called for the page
        // shown initially.
        updateTabIcons(viewPager.currentItem)
        viewPager.setOnPageSelectedListener {
            updateTabIcons(it)
            pageSelected(it)
        }

        findViewById<LinearLayout>(R.id.point_wrapper).onClick { showPoint() }
    }

    /**
     * The selected tab gets its selected icon and every other tab its unselected one.
     */
    private fun updateTabIcons(position: Int) {
        val tabs = findViewById<TabLayout>(R.id.tabs)
        // ?. skips any tab that does not exist yet instead of failing.
        tabs.getTabAt(0)?.setIcon(if (position == 0) firstIconSelected() else firstIconUnselected())
        tabs.getTabAt(1)?.setIcon(if (position == 1) secondIconSelected() else secondIconUnselected())
        tabs.getTabAt(2)?.setIcon(if (position == 2) thirdIconSelected() else thirdIconUnselected())
        tabs.getTabAt(3)?.setIcon(if (position == 3) fourthIconSelected() else fourthIconUnselected())
    }

    /**
     * Other screens move the tabs by posting a MainTabMoveEvent with the tab position, and ask for
     * a full-screen ad with a ShowFullScreenAdEvent.
     */
    override fun initBus() {
        // Observed on the main thread because the view pager may only be changed there.
        EventBus.listen(MainTabMoveEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<ViewPager>(R.id.view_pager).currentItem = it.position }
            .bind()
        EventBus.listen(ShowFullScreenAdEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { presenter?.checkCountAndShowAd(it.type) }
            .bind()
    }

    override fun initAds() {
        fullAd = InterstitialAd(this)
        fullAd?.adUnitId = adUnitId()
    }

    /**
     * Loads the full-screen ad of adUnitId and shows it as soon as it is loaded; the presenter is
     * told whether it was shown.
     */
    override fun showFullAd(type: ShowFullScreenAdEvent.Type) {
        // The listener is replaced on every call, so a failure is reported with the type of the
        // latest request.
        fullAd?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                fullAd?.show()
            }

            // Success is reported when the ad actually opens, not when it finishes loading.
            override fun onAdOpened() {
                presenter?.showFullScreenAdSuccess()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                presenter?.showFullScreenAdFail(type)
            }
        }
        // Every call starts a new load; no ad is kept ready between calls.
        fullAd?.loadAd(AdRequest.Builder().build())
    }

    override fun showTicketDone() {
        dialog {
            message(R.string.main_ticket_done)
            positive(R.string.confirm)
        }
    }

    /**
     * Only going to the store marks the review prompt as shown; "later" lets it come back.
     */
    override fun showAppReview() {
        dialog {
            title(R.string.main_go_app_review_title)
            message(R.string.main_go_app_review_msg)
            positive(R.string.main_go_app_review_button) {
                AppSettings.setShownAppReview(true)
                showPlayStore(packageName)
            }
            negative(R.string.later)
        }
    }
}
