/*
 * Sets up a WebView at construction with no drawing cache, overlaid scrollbars, default clients,
 * and JavaScript allowed to run and open windows.
 */
package com.torroren.base.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class BaseWebView(context: Context, attr: AttributeSet) : WebView(context, attr) {

    init {
        this.isDrawingCacheEnabled = false
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        persistentDrawingCache = PERSISTENT_NO_CACHE
        // A plain WebViewClient keeps link navigation inside this view instead of handing URLs to
        // another app.
        webViewClient = WebViewClient()
        webChromeClient = WebChromeClient()

        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
