/*
 * Routes a WebView's page titles and its JavaScript alert, confirm and beforeunload prompts into
 * the hosting activity's title and native dialogs.
 */
package app.ui.web

import android.app.Activity
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.base.StringResources
import app.extensions.dialog

open class WebViewChromeClient(private val activity: Activity, private val hasFixedTitle: Boolean) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView, title: String?) {
        // With a fixed title, page titles are ignored and the activity keeps its own title.
        if (!hasFixedTitle)
            activity.title = title
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        activity.dialog {
            message(message)
            positive(StringResources.confirm) {
                result.confirm()
            }
        }
        // Returning true tells the WebView that the client handles the alert, so the page waits
        // until the dialog button confirms the result.
        return true
    }

    override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Beforeunload reuses the confirm dialog: confirming lets the navigation proceed, and
        // cancelling keeps the current page.
        return onJsConfirm(view, url, message, result)
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        activity.dialog {
            message(message)
            positive(StringResources.confirm) {
                result.confirm()
            }
            negative(StringResources.cancel) {
                result.cancel()
            }
        }
        return true
    }
}
