package app.ui.screens

import com.torroren.pinkchat.R
import app.config.AppConstants
import com.klinker.android.link_builder.Link
import com.torroren.base.ui.WebViewActivity

/**
 * Opens the terms of use from the sign-up agreement text.
 */
class TermLinkClickListener(private val activity: SignUpActivity) : Link.OnClickListener {
    /**
     * clickedText is ignored; the link always opens AppConstants.TERM_URL with the term string as
     * its title.
     */
    override fun onClick(clickedText: String) {
        activity.startActivity(WebViewActivity.newIntent(activity, AppConstants.TERM_URL, activity.getString(R.string.term)))
    }
}
