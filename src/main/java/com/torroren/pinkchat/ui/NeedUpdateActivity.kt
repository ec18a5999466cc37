/*
 * Shows the required-update screen. onCreate inflates the layout and attaches a new presenter to
 * this view, and the presenter then drives updateView and navigateToUpdate. The update button only
 * asks the presenter to navigate, and the presenter is detached in onDestroy.
 */
package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toUri
import app.ui.contract.UpdatePresenter
import app.ui.contract.UpdateView
import app.dialog.BaseActivity
import app.account.UpdatePresenter as UpdatePresenterImpl
import app.ui.ids.ResourceIds
import com.torroren.base.ui.MakeRecoverCodeBaseActivity
import com.torroren.pinkchat.R

class NeedUpdateActivity : BaseActivity(),
    UpdateView {
    companion object {
        /**
         * Both flags together start this screen in a fresh task, so the back button cannot return
         * to the screens behind it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, NeedUpdateActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private var presenter: UpdatePresenter? = null

    override fun initView() {
        findViewById<TextView>(ResourceIds.update).onClick {
            presenter?.navigateToUpdate()
        }
    }

    /**
     * A null url does nothing; any other url opens in whatever app handles an ACTION_VIEW intent.
     */
    override fun navigateToUpdate(url: String?) {
        url ?: return
        startActivity(
            Intent(Intent.ACTION_VIEW,
                url.toUri())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_need_update)
        presenter = UpdatePresenterImpl()
        presenter?.onAttach(this)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * With needToJump true, the recover-code link is visible and the guide uses the jump text. Its
     * click handler is attached in both cases, although a hidden view receives no taps.
     */
    override fun updateView(needToJump: Boolean) {
        findViewById<TextView>(ResourceIds.generate_recover_code).apply {
            setVisible(needToJump)
            onClick {
                startActivity(MakeRecoverCodeBaseActivity.newIntent(this@NeedUpdateActivity))
            }
        }
        findViewById<TextView>(ResourceIds.guide).text = getString(if (needToJump) R.string.need_update_guide_jump else R.string.need_update_guide)
    }
}
