package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.account.BlockPresenter
import app.dialog.BaseActivity
import app.extensions.getRemainTime
import app.ui.contract.SplashPresenter
import app.ui.contract.SplashView
import com.torroren.pinkchat.R
import java.util.Date

/**
 * Shown while the account is blocked; on every resume the presenter checks the block again and
 * sends the user back to main once it is lifted.
 */
class BlockedUserActivity : BaseActivity(), SplashView {

    companion object {
        /**
         * CLEAR_TASK together with NEW_TASK finishes every other screen, so a blocked user cannot go
         * back to them.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, BlockedUserActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private var presenter: SplashPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_user)
        presenter = BlockPresenter()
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
     * Nothing to set up here; updateView fills in the title and the message.
     */
    override fun initView() {}

    /**
     * A date means the block ends then; without one the block is permanent.
     */
    override fun updateView(blockedUntil: Date?) {
        // A temporary block and a permanent one use different titles and messages.
        findViewById<TextView>(R.id.title).text = getString(
            if (blockedUntil == null) R.string.blocked_user_permanent_title else R.string.blocked_user_temporary_title
        )
        findViewById<TextView>(R.id.message).text = if (blockedUntil == null) {
            getString(R.string.blocked_user_permanent_message)
        } else {
            // The message carries the time left until blockedUntil, as getRemainTime formats it.
            getString(R.string.blocked_user_temporary_message, blockedUntil.getRemainTime())
        }
    }

    override fun goToMain() {
        // finish keeps the blocked screen out of the back stack once main has opened.
        startActivity(MainActivity.newIntent(this))
        finish()
    }
}
