/*
 * Lets the user enter a recovery code and leaves the recovery itself to a presenter, which answers
 * through the RecoverAccountView callbacks. onCreate creates RecoverAccountPresenterImpl and
 * attaches the activity, and onDestroy detaches it before the activity is torn down. The initView
 * override wires the toolbar back arrow to finish and the submit button to the presenter. The
 * presenter's answers show a toast, and on success the screen closes.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torroren.base.R
import app.extensions.onClick
import app.extensions.toast
import app.dialog.BaseActivity
import app.ui.contract.RecoverAccountPresenter
import app.ui.contract.RecoverAccountView
import app.account.RecoverAccountPresenterImpl
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks
import kotlinx.android.synthetic.main.activity_recover_account.*

/**
 * Activity allowing users to recover their account with a recovery code.
 */
class RecoverAccountBaseActivity : BaseActivity(), RecoverAccountView {

  private var presenter: RecoverAccountPresenter? =
      null

  override fun finishActivityWithSuccess() {
    toast(R.string.recover_account_success)
    finish()
  }

  override fun initView() {
    val navigationEvents = toolbar.navigationClicks()
    bind(navigationEvents.subscribe { finish() })

    recover_account.onClick {
      // The code is trimmed before it is sent, and the null-safe call skips it when no presenter
      // is set.
      presenter?.run { recoverAccount(recovery_code.text.toString().trim()) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_recover_account)

    presenter =
        RecoverAccountPresenterImpl()
    presenter?.onAttach(this)
  }

  override fun onDestroy() {
    // Detaching first keeps the presenter from calling back into a destroyed view.
    presenter?.onDetach()
    super.onDestroy()
  }

  override fun showInvalidRecoveryCode() {
    toast(R.string.recover_account_invalid_code)
  }

  companion object {
    fun newIntent(context: Context) =
        Intent(context, RecoverAccountBaseActivity::class.java)
  }
}
