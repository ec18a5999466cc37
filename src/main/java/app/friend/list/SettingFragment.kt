/*
 * Settings screen that shows the signed-in user's name, age and photo, with rows that open other
 * screens, share an invite or open a store page. A MyInfoPresenter is attached in onViewCreated
 * and asked for the user on every resume. The presenter's result and each UserChangedEvent on the
 * bus both go through updateUser, so either one redraws the header. The presenter is detached in
 * onDestroyView.
 */
package app.friend.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.app.ShareCompat

import app.account.UserProfilePresenter
import app.ads.AdConfig
import app.config.AppConstants
import app.dialog.BaseFragment
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.showPlayStore
import app.glide.generated.GlideHelper
import app.permission.EventBus
import app.ui.contract.MyInfoPresenter
import app.ui.contract.MyInfoView
import app.ui.dialog.getGenderColor

import com.torroren.base.model.event.UserChangedEvent
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.User
import com.torroren.base.ui.EditProfileActivity
import com.torroren.base.ui.HelpCenterActivity
import com.torroren.base.ui.LanguageSettingsActivity
import com.torroren.base.ui.LegalActivity
import com.torroren.base.ui.WebViewActivity
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.AccountSettingActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_setting.*

class SettingFragment : BaseFragment(), MyInfoView {

    // Non-null only from onViewCreated until onDestroyView.
    private var presenter: MyInfoPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Each row starts its screen only while an activity is attached; taps made when it is
        // detached do nothing.
        edit_profile.onClick {
            activity?.let { startActivity(EditProfileActivity.newIntent(it)) }
        }
        help_center.onClick {
            activity?.let { startActivity(HelpCenterActivity.newIntent(it)) }
        }
        notice.onClick {
            activity?.let { startActivity(WebViewActivity.newIntent(it, AppConstants.NOTICE_URL, getString(R.string.setting_notice))) }
        }
        review.onClick {
            // Opens the store listing for the package id written here.
            activity?.let { it.showPlayStore("com.torroren.pinkchat") }
        }
        share.onClick {
            inviteFriend()
        }
        account_setting.onClick {
            activity?.let { startActivity(AccountSettingActivity.newIntent(it)) }
        }
        legal.onClick {
            activity?.let { startActivity(LegalActivity.newIntent(it)) }
        }
        version.text = "1.3.6"
        language.onClick {
            activity?.let { startActivity(LanguageSettingsActivity.newIntent(it)) }
        }
        // The language entry stays hidden whatever the flag says
        language.setVisible(AdConfig.TEST && false)
    }

    private fun inviteFriend() {
        // The shared text is the invite message, a blank line, then the app link.
        val inviteText = "${activity?.getString(R.string.invite_message)} \n\n${AdConfig.APP_LINK}\n"
        // Builds a plain-text share intent with the app name as subject; the system chooser
        // decides which app receives it.
        val intent = ShareCompat
            .IntentBuilder.from(activity)
            .setSubject(activity?.getString(R.string.app_name))
            .setText(inviteText)
            .setType("text/plain")
            .intent
        activity?.startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is given this fragment as its view, so getMe results arrive in updateUser.
        presenter = UserProfilePresenter().apply {
            onAttach(this@SettingFragment)
        }
    }

    override fun initBus() {
        EventBus.listen(UserChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Profile changes made on other screens redraw this header right away, without
                // waiting for the next resume.
                updateUser(it.user)
            }
            .bind()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the user again on each resume, so edits made in EditProfileActivity show up on
        // return.
        presenter?.getMe()
    }

    override fun onDestroyView() {
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun updateUser(user: User) {
        name.text = user.nickName
        age.text = "(${user.age})"
        // A user with no images passes null to load, so the fallback drawable is shown; a failed
        // load shows the error drawable. Both, and the placeholder, use the gender-based picture.
        GlideHelper.with(this)
            .load(user.images.takeIf {
                it.isNotEmpty()
            }?.get(0)?.thumbnail)
            .placeholder(getPlaceholderRes(user.gender))
            .error(getPlaceholderRes(user.gender))
            .fallback(getPlaceholderRes(user.gender))
            .into(profile)

        // Name and age are recoloured through the activity's view lookup, so nothing is recoloured
        // while detached.
        activity?.let {
            it.age.setTextColor(it.getGenderColor(user.gender))
            it.name.setTextColor(it.getGenderColor(user.gender))
        }
    }

    @DrawableRes
    fun getPlaceholderRes(gender: String?) = if (gender == Gender.MAN.value) {
        R.drawable.pink_man_80dp
    } else {
        R.drawable.pink_woman_80dp
    }

}
