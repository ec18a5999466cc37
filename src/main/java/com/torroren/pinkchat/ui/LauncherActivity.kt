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

    override fun goToSignUp() {
        delay {
            startActivity(SignUpActivity.newIntent(this))
            finish()
        }
    }

    override fun goToMain() {
        delay {
            startActivity(MainActivity.newIntent(this))
            finish()
        }
    }

    override fun goToBlock() {
        delay {
            startActivity(BlockedUserActivity.newIntent(this))
            finish()
        }
    }

    override fun goToUpgrade() {
        delay {
            startActivity(NeedUpdateActivity.newIntent(this))
            finish()
        }
    }

    override fun showNoNetwork() {
        delay {
            startActivity(NoNetworkActivity.newIntent(this))
            finish()
        }
    }
}
