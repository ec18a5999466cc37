package app.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Pages stay in the web view; a link with any other scheme (market:, mailto:, ...) is handed to
 * the app that opens it.
 */
open class WebViewClientImpl(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // Returning false lets the web view load the page itself, and true tells it the link was
        // handled here.
        if (uri.scheme == "http" || uri.scheme == "https") return false
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}
