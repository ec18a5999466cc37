package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import app.ui.screens.SignUpActivity as SignUpActivityBase

class SignUpActivity : SignUpActivityBase() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SignUpActivity::class.java)
        }
    }

    /**
     * Finishing removes sign-up from the back stack once main opens.
     */
    override fun goToMain() {
        startActivity(MainActivity.newIntent(this))
        finish()
    }

    /**
     * Only this class can change this flag, and nothing sets it, so it stays false.
     */
    private var needRegion : Boolean = false
    override val isNeedRegion: Boolean get() {
        return needRegion
    }
}
