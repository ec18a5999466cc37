/*
 * Launches the shared report screen under this app's class, passing the reported user's id and
 * name as intent extras.
 */
package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent

import app.ui.screens.ReportActivity as ReportBaseActivity

class ReportActivity : ReportBaseActivity() {

    companion object {

        fun newIntent(context: Context, userId: String, userName: String): Intent =
                Intent(context, ReportActivity::class.java)
                        .putExtra("user_id", userId)
                        .putExtra(USER_NAME, userName)
    }
}
