/*
 * On any click, whatever the clicked text, starts the web view screen for AppConstants.PRIVACY_URL
 * from the sign-up screen, titled with the privacy string.
 */
package app.ui.screens

import com.torroren.pinkchat.R
import app.config.AppConstants
import com.klinker.android.link_builder.Link
import com.torroren.base.ui.WebViewActivity

/**
 * Opens the privacy policy from the sign-up agreement text.
 */
class PrivacyLinkClickListener(private val activity: SignUpActivity) : Link.OnClickListener {
    override fun onClick(clickedText: String) {
        activity.startActivity(WebViewActivity.newIntent(activity, AppConstants.PRIVACY_URL, activity.getString(R.string.privacy)))
    }
}
