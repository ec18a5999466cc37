/*
 * Drives the settings tab of the main screen under Robolectric and checks what it shows and where
 * each of its entries leads. The settings helper signs a device in through mainAs and hands back
 * the user, the main activity and the tab's root view, so each test starts from its own account
 * named after its device string. Each tap is read back from the intents recorded in the activity's
 * shadow, and some of the started screens are then launched through Host to check their content.
 */
package app.friend.list

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torroren.base.ui.LegalActivity
import com.torroren.base.ui.WebViewActivity
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    /**
     * Destructures the pair from mainAs and adds the tab's root view; requireView throws if the
     * fragment's view does not exist yet, so the tab must be attached by the time mainAs returns.
     */
    private fun settings(device: String) = mainAs(device, "Me$device").let { (me, main) ->
        Triple(me, main, main.tab<SettingFragment>().requireView())
    }

    @Test
    fun theSettingsTabShowsMyNameAgeAndPicture() {
        // The picture is added before launch, so the tab has an image to load into its profile
        // view.
        Host.signedUpDevice("st1", "Mest1", "WOMAN", age = 31).addPicture()
        val view = (Host.launch() as com.torroren.pinkchat.ui.MainActivity).tab<SettingFragment>().requireView()
        // The name is bound asynchronously; waiting for the exact text means the age check below
        // runs only after the profile data is in place.
        Host.waitFor { view.findViewById<TextView>(R.id.name).text.takeIf { it == "Mest1" } }
        assertEquals("(31)", view.findViewById<TextView>(R.id.age).text)
        // The safe cast gives null until the profile view holds a BitmapDrawable, which keeps the
        // wait going.
        Host.waitFor { view.findViewById<ImageView>(R.id.profile).drawable as? BitmapDrawable }
        assertEquals(View.GONE, view.findViewById<View>(R.id.language).visibility)
    }

    @Test
    fun noticeInviteAndReviewOpenTheirPagesAndTheWebViewLoadsThePage() {
        val (_, main, view) = settings("st2")
        view.findViewById<View>(R.id.notice).performClick()
        // The started intent is read right after each tap, so every intent stays paired with the
        // button that caused it.
        val notice = shadowOf(main).nextStartedActivity
        assertEquals(Host.server.baseUrl() + "notices", notice.dataString)
        // The notices intent is started for real to check the web view screen's title, the loaded
        // URL and the language header sent with it, which is "en" in the default locale.
        val web = Host.start(notice)
        assertEquals("Notices", web.findViewById<Toolbar>(R.id.toolbar).title)
        val page = shadowOf(web.findViewById<WebView>(R.id.web_view))
        assertEquals(Host.server.baseUrl() + "notices", page.lastLoadedUrl)
        assertEquals("en", page.lastAdditionalHttpHeaders["X-TORROREN-LANGUAGE"])

        view.findViewById<View>(R.id.share).performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Chat with me on PinkChat! \n\nhttp://play.google.com/store/apps/details?id=com.torroren.pinkchat\n",
            share.getStringExtra(Intent.EXTRA_TEXT))

        view.findViewById<View>(R.id.review).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=com.torroren.pinkchat", shadowOf(main).nextStartedActivity.dataString)

        view.findViewById<View>(R.id.legal).performClick()
        // In the default locale the legal screen keeps the recommendations row hidden, unlike
        // under the ko qualifier in the next test.
        val legal = Host.follow(main)
        assertEquals(View.GONE, legal.findViewById<View>(R.id.recommendations).visibility)
    }

    @Test
    @Config(qualifiers = "ko")
    fun termsPrivacyAndRecommendationsOpenInTheWebViewAtTheirPaths() {
        val (_, main, view) = settings("st3")
        view.findViewById<View>(R.id.legal).performClick()
        val legal = Host.follow(main) as LegalActivity
        // Each row is tapped in turn and its intent is read at once, giving (class name, URL)
        // pairs in tap order.
        val opened = listOf(R.id.term, R.id.privacy, R.id.recommendations).map {
            legal.findViewById<View>(it).performClick()
            shadowOf(legal).nextStartedActivity.let { i -> i.component?.className to i.dataString }
        }
        val base = Host.server.baseUrl()
        // Each entry must open WebViewActivity at agreements/<path> under the fake server's base
        // URL, e.g. base + "agreements/privacy".
        assertEquals(listOf("terms", "privacy", "recommendations").map { WebViewActivity::class.java.name to base + "agreements/$it" }, opened)
        assertTrue(legal.findViewById<View>(R.id.recommendations).visibility == View.VISIBLE)
    }
}
