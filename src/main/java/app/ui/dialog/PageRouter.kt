/*
 * Routes deep links and page names to screens. startDeepLink dispatches on the link host: "open"
 * passes the page query to showPageByString, and "web" launches an ACTION_VIEW intent for the url
 * query. After dispatch, the cached deep link in UserManager is cleared.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import app.config.AppConstants
import app.extensions.toUri
import app.user.UserManager
import com.torroren.base.model.local.DeepLink
import com.torroren.base.ui.WebViewActivity
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.PointActivity

/**
 * 페이지 이동 로직에서 사용되는 핸들러
 */
fun Context.showPageByString(page: String?, link: DeepLink? = null) {
    // A null or unrecognised page name matches no branch and does nothing.
    when(page) {
        "purchase" -> {
            startActivity(PointActivity.newIntent(this))
        }
        "notice" -> {
            WebViewActivity.newIntent(
                    this,
                    AppConstants.NOTICE_URL,
                    getString(R.string.setting_notice)
            ).let {
                startActivity(it)
            }
        }
    }
}

/**
 * 설정된 DeepLink를 열기 위한 핸들러
 */
fun Context.startDeepLink(link: DeepLink?) {
    // DeepLink 처리
    if (link == null) return
    when(link.host) {
        "open" -> {
            val page = link.query["page"] as String?
            showPageByString(page, link)
        }
        "web" -> {
            val uri = link.query["url"] as String?
            uri?.let {
                Intent(Intent.ACTION_VIEW, it.toUri()).apply {
                    // NEW_TASK is added because the receiver can be any Context, not necessarily
                    // an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.let {intent ->
                    startActivity(intent)
                }
            }
        }
    }
    // This runs for every non-null link, matched or not, while a null link returns early and
    // leaves the cache untouched.
    UserManager.cacheDataHelper.deepLink = null
}
