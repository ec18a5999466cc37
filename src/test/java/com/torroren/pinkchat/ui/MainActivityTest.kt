/*
 * Checks the main screen's points and banner, the store-review prompt, the ticket-expired notice,
 * and when full-screen ads show. It uses the ShopAndAds helpers and sets the launch and chat-entry
 * counters in AppSettings before a launch or resume. Ad requests are read from the log under the
 * AdMob tag. ShadowDialog is reset between launches, so a dialog from an earlier launch is not
 * read again.
 */
package com.torroren.pinkchat.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import app.prefs.AppSettings
import com.torroren.base.model.send.RequestCreateChatRoom
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ShopAndAds.dialogText
import com.torroren.pinkchat.ui.ShopAndAds.logs
import com.torroren.pinkchat.ui.ShopAndAds.me
import com.torroren.pinkchat.ui.ShopAndAds.shownDialog
import com.torroren.pinkchat.ui.ShopAndAds.signedUpMain
import com.torroren.pinkchat.ui.ShopAndAds.text
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** The main screen comes to the front again, as after another screen on top of it closes. */
    private fun resume(main: android.app.Activity) {
        // Calls only onResume, so the main screen's resume logic runs without a new launch.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        Host.settle(600)
    }

    @Test
    fun theMainScreenShowsMyPointsAndTheBannerAndAsksForAReviewOnTheFifthStart() {
        val main = signedUpMain("main1")
        assertEquals("100", text(main, R.id.point))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.banner).visibility)
        assertNull(shownDialog())

        // A count of 5 makes this launch the fifth start, which is when the review prompt shows.
        AppSettings.setAppCreateCount(5)
        Host.launch()
        assertEquals("Please rate the app on the store.", dialogText())
        shownDialog()!!.findViewById<View>(R.id.btn_dialog_right).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=com.torroren.pinkchat", shadowOf(Host.app).nextStartedActivity.dataString)
    }

    @Test
    fun theReviewPromptComesBackAfterLaterButNotAfterRatingAndATicketsEndIsToldOnce() {
        // Set in before(), ahead of the launch: the launch count and a purchased ticket, whose end
        // is announced on this launch.
        signedUpMain("main2") { AppSettings.setAppCreateCount(4); AppSettings.setIsTicketPurchased(true) }
        assertEquals("Your ticket has expired.", dialogText())
        AppSettings.setAppCreateCount(5)
        ShadowDialog.reset()
        Host.launch()
        assertEquals("Please rate the app on the store.", dialogText())
        // Later (the left button) keeps the prompt coming back, so it shows again at a count of
        // 10.
        shownDialog()!!.findViewById<View>(R.id.btn_dialog_left).performClick()

        AppSettings.setAppCreateCount(10)
        ShadowDialog.reset()
        Host.launch()
        assertEquals("Please rate the app on the store.", dialogText())
        // Rating (the right button) ends the prompt, so at a count of 15 no dialog shows.
        shownDialog()!!.findViewById<View>(R.id.btn_dialog_right).performClick()
        AppSettings.setAppCreateCount(15)
        ShadowDialog.reset()
        Host.launch()
        assertNull(shownDialog())
    }

    @Test
    fun theTenthChatEnteredBringsAFullScreenAd() {
        val main = signedUpMain("ad1") {
            // At 9, the room entered below is the tenth, and the counter goes back to 0 after the
            // ad.
            AppSettings.setChatEnterCount(9)
            Host.Peer("Ann", "WOMAN").api.createChatRoom(RequestCreateChatRoom(me.id, "hi")).blockingGet()
        }
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = MainActivity.POSITION_CHAT
        val list = main.findViewById<RecyclerView>(R.id.chat_room_list)
        Host.waitFor { list.getChildAt(0) }.findViewById<View>(R.id.container).performClick()
        assertEquals(ChatActivity::class.java, Host.follow(main).javaClass)
        assertEquals(listOf("show YOUR_ADMOB_FULL_AD_ID"), logs("AdMob"))
        assertEquals(0, AppSettings.getChatEnterCount())
    }

    @Test
    fun fullScreenAdsSkipTheStartComeAtMostOnceAMinuteAndNeverInKorean() {
        val main = signedUpMain("ad2") { AppSettings.setChatEnterCount(10) }
        // 30 seconds since the last ad is under a minute, so nothing shows; at 61 seconds the ad
        // shows.
        AppSettings.setLastSeenFullAdTime(System.currentTimeMillis() - 30_000)
        resume(main)
        assertEquals(emptyList<String>(), logs("AdMob"))
        AppSettings.setLastSeenFullAdTime(System.currentTimeMillis() - 61_000)
        resume(main)
        assertEquals(listOf("show YOUR_ADMOB_FULL_AD_ID"), logs("AdMob"))
        assertEquals(0, AppSettings.getChatEnterCount())

        AppSettings.setChatEnterCount(10)
        // 0 puts the last ad long in the past, so only the Korean locale can hold this ad back;
        // the log stays at the 1 entry from before.
        AppSettings.setLastSeenFullAdTime(0)
        val locale = Locale.getDefault()
        // The default locale is restored even if the resume throws, so later tests do not run in
        // Korean.
        try {
            Locale.setDefault(Locale.KOREAN)
            resume(main)
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(1, logs("AdMob").size)
    }
}
