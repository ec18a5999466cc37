package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import app.ui.screens.AccountSettingBaseActivity

class AccountSettingActivity : AccountSettingBaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AccountSettingActivity::class.java)
        }
    }

    /**
     * The friend list has a gender filter, so the row that hides it is shown.
     */
    override val showGenderFilter: Boolean = true

    /**
     * Finishing keeps back from returning to account settings once the launcher has opened.
     */
    override fun goToLauncher() {
        startActivity(LauncherActivity.newIntent(this))
        finish()
    }
}
