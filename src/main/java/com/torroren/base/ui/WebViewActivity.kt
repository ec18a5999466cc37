/*
 * Shows the URL from the intent data in the base web view screen and sets the title from the
 * intent. newIntent stores the URL as data and the title under EXTRA_TITLE. onCreate prefers
 * EXTRA_TITLE and falls back to the title extra read through the IntentExtras delegate.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import app.extensions.IntentExtras
import app.extensions.toUri
import app.dialog.BaseWebViewActivity
import app.ui.web.WebViewChromeClient

/** A Web View Activity that shows a URL with an optional title. */
class WebViewActivity : BaseWebViewActivity() {

  private val Intent.title: String? by IntentExtras.string()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both sources may be absent, in which case null is passed to setTitle.
    val title = intent.getStringExtra(Intent.EXTRA_TITLE) ?: intent.title
    setTitle(title)
  }

  /**
   * The flag is true only when EXTRA_TITLE holds a non-empty string; the fallback title does not
   * count.
   */
  override fun onCreateWebChromeClient(): WebChromeClient =
      WebViewChromeClient(this, !intent.getStringExtra(Intent.EXTRA_TITLE).isNullOrEmpty())

  companion object {
    fun newIntent(context: Context, url: String, title: String?): Intent {
      val intent = Intent(context, WebViewActivity::class.java).setData(url.toUri())
      intent.putExtra(Intent.EXTRA_TITLE, title)
      return intent
    }
  }
}
