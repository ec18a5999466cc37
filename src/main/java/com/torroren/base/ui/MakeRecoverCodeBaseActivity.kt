/*
 * Shows a recovery code supplied by RecoveryCodePresenter and lets the user copy it. The presenter
 * is attached in onCreate after the layout is set and detached in onDestroy. The VerificationView
 * methods initView and updateCode are this screen's side of that exchange: one wires the toolbar
 * and copy button, the other puts the code into the label.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torroren.base.R
import app.extensions.copyText
import app.extensions.onClick
import app.dialog.BaseActivity
import app.ui.contract.VerificationPresenter
import app.ui.contract.VerificationView
import app.account.RecoveryCodePresenter
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks

class MakeRecoverCodeBaseActivity : BaseActivity(), VerificationView {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MakeRecoverCodeBaseActivity::class.java)
        }
    }

    private var presenter: VerificationPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_recover_code)
        // The layout is set before attaching because initView and updateCode look up views by id.
        presenter = RecoveryCodePresenter()
        presenter?.onAttach(this)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun initView() {
        val toolbarNavigationDisposable = findViewById<Toolbar>(R.id.toolbar)
            .navigationClicks()
            .subscribe { finish() }

        bind(disposable = toolbarNavigationDisposable)

        findViewById<TextView>(R.id.copy).onClick {
            // Copies the code as it is currently shown, with surrounding whitespace removed.
            // Before updateCode runs, this is whatever text the layout gives the label.
            copyText(text = findViewById<TextView>(R.id.recovery_code).text.toString().trim())
        }
    }

    override fun updateCode(code: String) {
        findViewById<TextView>(R.id.recovery_code).text = code
    }
}
