/*
 * Menu of legal documents: each of three text rows opens WebViewActivity with a URL from
 * AppConstants and a title from string resources. The toolbar's navigation button closes the
 * screen. The recommendations row is shown only when the device language is Korean.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torroren.base.R
import app.config.AppConstants
import app.extensions.deviceLanguage
import app.extensions.onClick
import app.extensions.setVisible
import app.dialog.BaseActivity
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks

class LegalActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LegalActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)

        val toolbarNavigationDisposable = findViewById<Toolbar>(R.id.toolbar)
            .navigationClicks()
            .subscribe { finish() }

        // The subscription is handed to bind from BaseActivity; this class never disposes it
        // itself.
        bind(disposable = toolbarNavigationDisposable)

        findViewById<TextView>(R.id.term).onClick { openTerms() }
        findViewById<TextView>(R.id.privacy).onClick { openPrivacyPolicy() }
        findViewById<TextView>(R.id.recommendations).onClick { openRecommendations() }
        // This compares against the code "ko"; any other device language hides the row, though its
        // click handler stays set.
        findViewById<TextView>(R.id.recommendations).setVisible(deviceLanguage == "ko")
    }

    fun openTerms() {
        startActivity(WebViewActivity.newIntent(this, AppConstants.TERM_URL, getString(R.string.term)))
    }

    fun openPrivacyPolicy() {
        startActivity(WebViewActivity.newIntent(this, AppConstants.PRIVACY_URL, getString(R.string.privacy)))
    }

    fun openRecommendations() {
        startActivity(WebViewActivity.newIntent(
            this,
            AppConstants.RECOMMENDATION_URL,
            getString(R.string.legal_recommendations)
        ))
    }
}
