package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import app.base.screens.SignUpActivityBase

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
     * Only this class can change this flag, and the shown code leaves it false.
     */
    private var needRegion : Boolean = false
    override fun isNeedRegion(): Boolean {
        return needRegion
    }
}
