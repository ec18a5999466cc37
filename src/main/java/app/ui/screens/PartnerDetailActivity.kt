/*
 * Shows one partner's profile with an image pager, a favorite button, report, edit-profile and a
 * message box, and leaves the gender colors and favorite icons to subclasses. onCreate reads the
 * partner from the saved state, or else from the intent. It then builds a PartnerPresenter and
 * attaches this activity as its PartnerProfileView. onSaveInstanceState writes the partner back,
 * so a recreated activity rebuilds the same presenter. onDestroy detaches the presenter, and a
 * RESULT_OK reply to REQUEST_REPORT closes the screen.
 */
package app.ui.screens

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import app.base.DrawableRes
import app.base.LayoutIds
import app.base.StringResources.pink_send_message_guide
import app.base.ViewIds
import app.base.ViewIds.age
import app.base.ViewIds.back
import app.base.ViewIds.container
import app.base.ViewIds.content_pager
import app.base.ViewIds.edit_profile
import app.base.ViewIds.favorite
import app.base.ViewIds.indicator
import app.base.ViewIds.introduction
import app.base.ViewIds.message
import app.base.ViewIds.message_wrapper
import app.base.ViewIds.nickname
import app.base.ViewIds.page_title
import app.base.ViewIds.report
import app.base.ViewIds.scroll
import app.base.ViewIds.send_message
import app.base.ViewIds.send_message_guide
import app.user.UserManager
import app.extensions.onClick
import app.extensions.setOnPageSelectedListener
import app.extensions.setVisible
import app.extensions.textChanging
import app.chat.adapter.ImagePagerAdapter
import app.dialog.BaseActivity
import app.ui.contract.PartnerProfilePresenter
import app.ui.contract.PartnerProfileView
import app.account.PartnerPresenter
import com.torroren.base.model.recv.Partner
import com.torroren.base.ui.EditProfileActivity
import com.torroren.base.ui.view.CircleIndicator

abstract class PartnerDetailActivity : BaseActivity(), PartnerProfileView {
    companion object {
        /**
         * Key for the Partner in both the intent extras and the saved-state bundle.
         */
        const val PARTNER = "partner"

        /**
         * Boolean extra handed to the presenter; a missing extra counts as true.
         */
        const val IS_CHATTING = "enable_send_message"

        const val REQUEST_REPORT = 1001
    }

    /**
     * Stays null when onCreate finishes early for lack of a partner, so every use goes through ?.
     */
    var presenter: PartnerProfilePresenter? = null
        private set

    /**
     * Set only in initView; until then updateImageList leaves the pager's images unchanged.
     */
    private var pagerAdapter: ImagePagerAdapter? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes null when there is no presenter, and onCreate then falls back to the intent
        // extra.
        outState.putSerializable(PARTNER, presenter?.partner)
    }

    /**
     * Drawable resource ids that updateFavorite picks between.
     */
    abstract val favoriteFilledIcon: Int
    abstract val favoriteEmptyIcon: Int
    /**
     * Returns the color applied to the age and nickname text in updatePartner.
     */
    abstract fun getColorByGender(gender: String): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_send_message_partner_detail)
        // The saved state wins over the intent, so a recreated screen keeps its partner; a missing
        // or non-Partner value in both gives null.
        val partner = savedInstanceState?.getSerializable(PARTNER) as? Partner ?: intent?.getSerializableExtra(PARTNER) as? Partner
        val isChatting = intent?.getBooleanExtra(IS_CHATTING, true) ?: true
        // Without a partner, nothing is built and the screen closes.
        if (partner == null) {
            finish()
            return
        }
        presenter = PartnerPresenter(partner, isChatting)
        presenter?.onAttach(this)
    }

    override fun initView(isChatting: Boolean) {
        pagerAdapter = ImagePagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(content_pager).adapter = pagerAdapter

        findViewById<ViewPager>(content_pager).offscreenPageLimit = 3
        // Keeps the indicator dot in step with the selected page index.
        findViewById<ViewPager>(content_pager).setOnPageSelectedListener {
            findViewById<CircleIndicator>(indicator).selectDot(it)
        }
        // Scroll to the bottom when the soft keyboard covers more than 15% of the screen
        findViewById<RelativeLayout>(container).viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            findViewById<RelativeLayout>(container).getWindowVisibleDisplayFrame(r)
            // Height hidden below the visible frame, e.g. a 2000 px root with a visible bottom of
            // 1200 gives 800, above the 300 threshold. The listener runs on every layout pass, so
            // the scroll can repeat while the keyboard stays open.
            val heightDiff = findViewById<RelativeLayout>(container).rootView.height - r.bottom
            if (heightDiff > 0.15 * findViewById<RelativeLayout>(container).rootView.height) {
                // Animates scrollY to the content child's full height over 500 ms.
                ObjectAnimator.ofInt(findViewById<NestedScrollView>(scroll), "scrollY", findViewById<NestedScrollView>(scroll).getChildAt(0).height).setDuration(500).start()
            }
        }
        findViewById<ImageView>(back).onClick {
            onBackPressed()
        }
        findViewById<ImageView>(favorite).onClick {
            // Sets the icon from the cached list's state before asking the presenter to update the
            // favorite.
            val isFavorite = isFavorite(presenter?.partner)
            updateFavorite(isFavorite)
            presenter?.updateFavorite()
        }
        findViewById<TextView>(send_message).onClick {
            // The text is trimmed here, and sendMessage drops it if nothing is left.
            val message = findViewById<EditText>(ViewIds.message).text.toString()
            sendMessage(message.trim())
        }
        findViewById<TextView>(report).onClick {
            presenter?.showReportPartner()
        }
        findViewById<TextView>(edit_profile).onClick {
            startActivity(EditProfileActivity.newIntent(this))
            finish()
        }
        // Sending is enabled only when the text has non-whitespace characters; "  " disables it.
        findViewById<EditText>(message).textChanging {
            findViewById<TextView>(send_message).isEnabled = it.trim().isNotEmpty()
        }
        findViewById<TextView>(send_message_guide).text = "** ${getString(pink_send_message_guide)}"
    }

    /**
     * Scans the cached favorites linearly by id and stops at the first match; a null partner or no
     * match gives false.
     */
    fun isFavorite(partner: Partner?): Boolean {
        if (partner == null) return false
        val favoriteList = UserManager.cacheDataHelper.localFavoriteList
        favoriteList.forEach {
            if (partner.id == it.id) {
                return true
            }
        }
        return false
    }

    /**
     * Empty text never reaches the presenter.
     */
    fun sendMessage(message: String) {
        if (message.isEmpty()) {
            return
        }
        presenter?.sendMessage(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and cancelled reports, leave the screen open.
        if (requestCode == REQUEST_REPORT && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        // Skipped when onCreate ended without a presenter.
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun updatePartner(partner: Partner) {
        findViewById<TextView>(page_title).text = partner.nickName
        findViewById<TextView>(nickname).text = partner.nickName
        // Shown in parentheses, e.g. 25 becomes "(25)".
        findViewById<TextView>(age).text = "(${partner.age})"
        findViewById<TextView>(introduction).text = partner.introduction
        findViewById<TextView>(age).setTextColor(getColorByGender(partner.gender))
        findViewById<TextView>(nickname).setTextColor(getColorByGender(partner.gender))
        // Passes a single entry, the image or an empty string when it is null, so the indicator
        // stays hidden.
        updateImageList(listOf((partner.image ?: "")))
        val isFavorite = isFavorite(partner)
        updateFavorite(isFavorite)
        // On one's own profile, favorite, report and messaging are hidden and edit-profile is
        // shown.
        if (partner.id == UserManager.user?.id) {
            findViewById<ImageView>(favorite).setVisible(false)
            findViewById<TextView>(report).setVisible(false)
            findViewById<TextView>(send_message).setVisible(false)
            findViewById<TextView>(edit_profile).setVisible(true)
            findViewById<LinearLayout>(message_wrapper).setVisible(false)
        }
    }

    override fun updateFavorite(isFavorite: Boolean) {
        findViewById<ImageView>(favorite).setImageResource(
            if (isFavorite) favoriteFilledIcon else favoriteEmptyIcon
        )
    }

    override fun updateImageList(list: List<String>) {
        pagerAdapter?.setImageList(list)
        findViewById<ViewPager>(content_pager).setVisible(true)
        // Dots appear only for more than one image; the count comes from the adapter, or 0 without
        // one, and the pager's current item is marked.
        findViewById<CircleIndicator>(indicator).setVisible(list.size > 1)
        if (list.size > 1) {
            findViewById<CircleIndicator>(indicator).createDotPanel(
                pagerAdapter?.count ?: 0,
                DrawableRes.indicator_dot_off,
                DrawableRes.indicator_dot_on,
                findViewById<ViewPager>(content_pager).currentItem
            )
        }
    }
}
