/*
 * Runs an account settings screen. Its notification and gender-filter switches are seeded from
 * stored preferences, and account deletion passes through a confirmation dialog to a presenter.
 * The presenter is created and attached in onCreate and detached in onDestroy. It reports a
 * finished deletion back through showDeleteAccountSuccess. Subclasses decide whether the gender
 * filter row is shown.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import com.torroren.pinkchat.R
import app.prefs.AppSettings
import app.extensions.dialog
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toast
import app.dialog.BaseActivity
import app.ui.contract.DeleteAccountPresenter
import app.ui.contract.DeleteAccountView
import app.account.DeleteAccountPresenter as DeleteAccountPresenterImpl
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar
import com.torroren.base.ui.RecoverAccountBaseActivity
import kotlinx.android.synthetic.main.activity_account_setting.*

abstract class AccountSettingBaseActivity : BaseActivity(), DeleteAccountView, ClosableActivity {
    // Read once in initView to set the visibility of the hide_gender_filter row.
    abstract val showGenderFilter: Boolean

    // Assigned in onCreate and always called with the safe-call operator, so calls made before
    // onCreate do nothing.
    private var presenter: DeleteAccountPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_setting)
        presenter = DeleteAccountPresenterImpl()
        presenter?.onAttach(this)
    }

    override fun onDestroy() {
        // Detach comes before the base teardown, mirroring onCreate, where attach comes after the
        // base setup.
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun showDeleteAccountSuccess() {
        toast(R.string.my_info_delete_account_success)
    }

    fun showDeleteAccountDialog() {
        dialog(this) {
            title(R.string.my_info_delete_account)
            message(R.string.my_info_delete_account_message)
            // Only the positive button starts deletion. The negative button has no action
            // attached.
            positive(R.string.my_info_delete_account) { presenter?.deleteAccount() }
            negative(R.string.cancel)
        }
    }

    override fun initView() {
        // toolbar
        bind(RxToolbar.navigationClicks(toolbar).map(AnyToUnit).subscribe(FinishConsumer(this)))

        // The switches are seeded before their listeners are attached, so restoring the stored
        // values does not fire the listeners and write the same values back.
        notification_notice_switch.isChecked = AppSettings.getNotiNotice()
        notification_chat_switch.isChecked = AppSettings.getNotiChat()
        notification_etc_switch.isChecked = AppSettings.getNotiEtc()

        notification_notice_switch.setOnCheckedChangeListener(NotiNoticeListener)
        notification_chat_switch.setOnCheckedChangeListener(NotiChatListener)
        notification_etc_switch.setOnCheckedChangeListener(NotificationToggleListener)

        // setVisible takes the subclass flag, so a subclass returning false hides the whole row,
        // but its switch is still seeded and wired below.
        hide_gender_filter.setVisible(showGenderFilter)

        hide_gender_filter_switch.isChecked = AppSettings.isHiddenGenderFilter()
        hide_gender_filter_switch.setOnCheckedChangeListener(HideGenderFilterListener)

        delete_account.onClick { showDeleteAccountDialog() }
        findViewById<View>(R.id.recover_account).onClick { startActivity(RecoverAccountBaseActivity.newIntent(this)) }
    }
}
