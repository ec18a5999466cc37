/*
 * lets the user choose a reason for reporting another user and passes it to a presenter. onCreate
 * takes the user id and name from saved state, or else from the launch intent, and attaches a
 * ReportUserPresenter. initView(userName) wires the toolbar, send button, free-text field and
 * title. onSaveInstanceState writes the presenter's id and name back so a recreated screen can
 * rebuild it.
 */
package app.ui.screens

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.account.ReportUserPresenter
import app.base.LayoutIds
import app.base.StringResources
import app.base.ViewIds
import app.dialog.BaseActivity
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toast
import app.ui.contract.ReportPresenter
import app.ui.contract.ReportView
import com.torroren.base.model.local.ReportType
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks

// base screen for reporting a user
abstract class ReportActivity : BaseActivity(),
    ReportView {
  /**
   * set only in onCreate when both id and name are found; otherwise it stays null, so each call
   * goes through ?.
   */
  var presenter: ReportPresenter? = null

  companion object {
    /**
     * these keys serve both as intent extras and as saved-state keys.
     */
    const val USER_ID: String = "user_id"
    const val USER_NAME: String = "user_name"
  }

  open override fun initView(userName: String) {
    findViewById<Toolbar>(ViewIds.toolbar).navigationClicks()
        .subscribe(ReportActivityFinisher(this))
        .let(::bind)

    findViewById<TextView>(ViewIds.report_button).onClick {
      checkAndSendReason()
    }

    findViewById<RadioButton>(ViewIds.etc).setOnCheckedChangeListener { _, isChecked ->
      findViewById<EditText>(ViewIds.etc_detail).setVisible(isChecked)
    }

    findViewById<TextView>(ViewIds.report_title).text = getString(StringResources.report_name, userName)
  }

  private fun checkAndSendReason() {
    // an unchecked group reports -1, which matches no id and yields null.
    val category = when (findViewById<RadioGroup>(ViewIds.reason).checkedRadioButtonId) {
      ViewIds.ads -> ReportType.Ads.category
      ViewIds.curse -> ReportType.Curse.category
      ViewIds.sexual -> ReportType.Sexual.category
      ViewIds.other_privacy -> ReportType.OtherPrivacy.category
      ViewIds.my_privacy -> ReportType.MyPrivacy.category
      ViewIds.etc -> ReportType.Etc.category
      else -> null
    }
    if (category == null)
      toast(StringResources.report_select_reason)
    else {
      // detail text is trimmed, so "  spam " is sent as "spam" and an empty field as an empty
      // string.
      presenter?.sendReport(category, findViewById<EditText>(ViewIds.etc_detail).text.toString().trim())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_report)

    // saved state wins; on a first launch savedInstanceState is null, so the intent extra is used.
    val userId = savedInstanceState?.getString(USER_ID).let { it ?: intent?.getStringExtra(USER_ID) }
    val userName = savedInstanceState?.getString(USER_NAME).let { it ?: intent?.getStringExtra(USER_NAME) }
    // without both values no presenter is created, so the screen closes.
    if (userId != null && userName != null) {
      presenter = ReportUserPresenter(userId, userName)
      presenter?.onAttach(this)
    } else {
      finish()
    }
  }

  override fun onDestroy() {
    presenter?.onDetach()
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(USER_ID, presenter?.userId)
    outState.putString(USER_NAME, presenter?.userName)
  }

  override fun showReportSuccess() {
    toast(StringResources.chat_report_success)
    setResult(Activity.RESULT_OK)
    finish()
  }
}
