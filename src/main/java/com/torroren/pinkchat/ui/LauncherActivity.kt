package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import app.ui.screens.LauncherBaseActivity

/**
 * Entry screen of the app: signs in and then moves on to the screen the sign-in result asks for.
 */
class LauncherActivity : LauncherBaseActivity() {

    companion object {
        /**
         * CLEAR_TASK together with NEW_TASK makes the launcher the only screen of a fresh task, so the
         * app starts over from the sign-in.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, LauncherActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /** After the base's short delay, the screen the sign-in result asks for replaces this one. */
    private fun moveTo(intent: Intent) = delay {
        startActivity(intent)
        // Finishing leaves no launcher under the next screen, so Back from it does not return to
        // the sign-in.
        finish()
    }

    /**
     * Every sign-in outcome goes through moveTo, so each one waits the same delay and then closes
     * the launcher.
     */
    override fun goToSignUp() = moveTo(SignUpActivity.newIntent(this))

    override fun goToMain() = moveTo(MainActivity.newIntent(this))

    override fun goToBlock() = moveTo(BlockedUserActivity.newIntent(this))

    override fun goToUpgrade() = moveTo(NeedUpdateActivity.newIntent(this))

    override fun showNoNetwork() = moveTo(NoNetworkActivity.newIntent(this))
}
