/*
 * Subclasses the shared no-network screen and only supplies where to go next: the launcher,
 * started in a fresh task.
 */
package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import app.ui.screens.NoNetworkActivity as BaseNoNetworkActivity

class NoNetworkActivity : BaseNoNetworkActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, NoNetworkActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Restarts the app flow from the launcher activity.
     */
    override fun goToLauncher() {
        startActivity(LauncherActivity.newIntent(this))
    }

}
