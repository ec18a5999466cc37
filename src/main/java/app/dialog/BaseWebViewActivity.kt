/*
 * Shows the URL carried as the launching intent's data in a BaseWebView. The toolbar closes the
 * activity, and back steps through the page history before leaving. onCreate finishes at once when
 * there is no data URI. Otherwise it installs clients from the two overridable factory methods,
 * loads the page with language and user-agent headers, and takes the toolbar title from
 * EXTRA_TITLE when present. The companion builds matching intents.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.base.LayoutIds
import app.base.ViewIds
import app.config.AppConstants
import app.extensions.deviceLanguage
import app.ui.web.WebViewChromeClient
import app.ui.web.WebViewClientImpl
import com.torroren.base.ui.webview.BaseWebView
import java.util.HashMap

open class BaseWebViewActivity : BaseActivity() {

    override fun onBackPressed() {
        // Back goes to the previous page while the web view has history; only when it has none
        // does the activity handle it.
        if (findViewById<BaseWebView>(ViewIds.web_view).canGoBack()) {
            findViewById<BaseWebView>(ViewIds.web_view).goBack()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent?.data?.toString()
        if (url == null) {
            finish()
            return
        }


        setContentView(LayoutIds.base_web_view_activity)

        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { finish() }


        findViewById<BaseWebView>(ViewIds.web_view).setWebChromeClient(onCreateWebChromeClient())
        findViewById<BaseWebView>(ViewIds.web_view).setWebViewClient(onCreateWebViewClient())

        // These headers go with this first load only, not with later navigations inside the page.
        val headers = HashMap<String, String>()
        headers.put("X-TORROREN-LANGUAGE", deviceLanguage)
        headers.put("X-TORROREN-USER-AGENT", AppConstants.USER_AGENT)

        findViewById<BaseWebView>(ViewIds.web_view).loadUrl(url, headers)

        getIntent().let {
            if (it.hasExtra(Intent.EXTRA_TITLE)) {
                val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
                toolbar.title = getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE)
            }
        }

    }

    override fun onDestroy() {
        // Clearing the clients drops their references to this activity before destruction.
        // Without a data URI onCreate finished before setContentView, so there is no web view.
        findViewById<BaseWebView>(ViewIds.web_view)?.setWebChromeClient(null)
        findViewById<BaseWebView>(ViewIds.web_view)?.setWebViewClient(null)
        super.onDestroy()
    }

    override fun setTitle(title: CharSequence?) {
        // Routes titles to the toolbar; the safe call does nothing when findViewById finds no
        // toolbar.
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar?.title = title
    }

    override fun setTitle(titleId: Int) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar?.title = getText(titleId)
    }

    /**
     * Subclasses override these to supply their own clients; onCreate installs them before the
     * first load.
     */
    open fun onCreateWebViewClient(): WebViewClient {
        return WebViewClientImpl(this)
    }

    open fun onCreateWebChromeClient(): WebChromeClient {
        return WebViewChromeClient(this, true)
    }

    companion object {
        /**
         * Both factories always target BaseWebViewActivity itself, never a subclass.
         */
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, BaseWebViewActivity::class.java).setData(Uri.parse(url))
        }

        fun newIntent(context: Context, url: String, title: CharSequence): Intent {
            return Intent(context, BaseWebViewActivity::class.java)
                    .setData(Uri.parse(url))
                    .putExtra(Intent.EXTRA_TITLE, title)
        }
    }

}
