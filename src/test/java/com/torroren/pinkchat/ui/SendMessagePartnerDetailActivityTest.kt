/*
 * These Robolectric tests drive the partner detail screen against the test server through Host.
 * Each test first creates peers with Host.Peer so they already exist when the viewer signs in
 * through mainAs or mainWithoutPoints. The test then acts on the detail screen and checks two
 * things: what the screens show, and what the server holds, read back through the viewer's own
 * api. Host.waitFor and Host.settle run the main looper while network replies arrive, so
 * asynchronous loads and toasts become visible before each assertion.
 */
package com.torroren.pinkchat.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.list.PartnerAdapter
import app.friend.list.*
import com.torroren.base.model.recv.ChatRoom
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opens the partner [nick] from the first tab. */
internal fun MainActivity.openPartner(nick: String): SendMessagePartnerDetailActivity {
    // waitFor keeps polling the friend list rows until the nickname appears; takeIf turns
    // indexOf's -1 into null so the wait goes on. The index is then passed to clickRow with
    // R.id.container.
    clickRow(friendList(), Host.waitFor { rows(friendList()).indexOf(nick).takeIf { it >= 0 } }, R.id.container)
    // follow starts each activity the click launched until none arrives for 1.5 seconds; the cast
    // fails if the app ends up on another screen.
    return Host.follow(this) as SendMessagePartnerDetailActivity
}

@RunWith(RobolectricTestRunner::class)
class SendMessagePartnerDetailActivityTest {
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aPartnersProfileShowsThemAndTheirPictures() {
        // Both pictures exist before the viewer signs in, so the pager below is expected to hold
        // exactly two pages.
        Host.Peer("Dana", "WOMAN", age = 27).apply { addPicture(); addPicture() }
        val detail = mainAs("pd1", "Mepd1").second.openPartner("Dana")
        assertEquals(listOf("Dana", "(27)"), listOf(detail.text(R.id.nickname), detail.text(R.id.age)))
        // Pictures load asynchronously, so the pager's page count is polled until it reaches 2.
        Host.waitFor { detail.findViewById<ViewPager>(R.id.content_pager).adapter!!.count.takeIf { it == 2 } }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.indicator).visibility)
    }

    @Test
    fun theFavouriteTogglesAndStopsAtTheLimit() {
        // Thirty other peers are created to fill the favourites list later; the server test
        // accepts 30 favourites and refuses the 31st with 2003.
        val others = (0 until 30).map { Host.Peer("Fo$it", "WOMAN") }
        val fav = Host.Peer("Fav", "WOMAN")
        val (me, main) = mainAs("pd2", "Mepd2")
        val star = main.openPartner("Fav").findViewById<View>(R.id.favorite)
        star.performClick()
        // The favourite appears at row 3 under a "Favorites" header at row 2, so two rows come
        // before that section.
        Host.waitFor { rows(main.friendList()).takeIf { it[2] == "Favorites" && it[3] == "Fav" } }
        assertEquals(listOf(fav.id), me.api.getFavoriteList().blockingGet().map { it.id })
        Host.settle(600) // a button takes one click in half a second
        star.performClick()
        Host.waitFor { me.api.getFavoriteList().blockingGet().takeIf { it.isEmpty() } }

        // After the toggle-off the list is empty, so registering the 30 others through the api
        // fills it to the limit without using the UI.
        others.forEach { me.api.registerFavorite(it.id).blockingAwait() }
        Host.settle(600)
        star.performClick()
        // A third click now asks the server for a 31st favourite; the refusal shows this toast and
        // Fav is not added.
        Host.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your favorites list is full." } }
        assertFalse(me.api.getFavoriteList().blockingGet().any { it.id == fav.id })
    }

    @Test
    fun aFirstMessageOpensTheChatRoomAndWithoutPointsOffersTheShop() {
        val partner = Host.Peer("Chatty", "WOMAN")
        val main = mainAs("pd3", "Mepd3").second
        val detail = main.openPartner("Chatty")
        detail.findViewById<EditText>(R.id.message).setText("Hello there")
        detail.findViewById<View>(R.id.send_message).performClick()
        // Confirming the sent-message dialog's "Go to chat" button should start ChatActivity with
        // the partner's chat room.
        dialogWith("Your message was sent.").click("Go to chat")
        val chat = shadowOf(detail).nextStartedActivity
        assertEquals(partner.id, (chat.getSerializableExtra("chat_room") as ChatRoom).partner?.id)
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // The detail screen finishes itself, and the main screen's pager moves to the chat tab.
        assertTrue(detail.isFinishing)
        Host.waitFor { main.findViewById<ViewPager>(R.id.view_pager).currentItem.takeIf { it == MainActivity.POSITION_CHAT } }

        // A second viewer with no points opens the same partner; sending now brings up the points
        // dialog instead.
        val detail2 = mainWithoutPoints("pd4").openPartner("Chatty")
        detail2.findViewById<EditText>(R.id.message).setText("Hi")
        detail2.findViewById<View>(R.id.send_message).performClick()
        dialogWith("Not enough points").click("Get points")
        assertEquals(PointActivity::class.java.name, shadowOf(detail2).nextStartedActivity.component?.className)
    }

    @Test
    fun reportingAPartnerSendsTheReasonAndDropsThemFromTheLists() {
        Host.Peer("Rude", "WOMAN").addPicture()
        val (me, main) = mainAs("pd5", "Mepd5")
        // The list held by the first tab's grid adapter is kept, so the test can later check that
        // the reported partner is gone from it.
        val grid = (main.tab<FriendListFragment>().requireView().findViewById<RecyclerView>(R.id.friend_list).adapter as PartnerAdapter).partnerList
        Host.waitFor { grid.firstOrNull { it.nickName == "Rude" } }
        val detail = main.openPartner("Rude")
        detail.findViewById<View>(R.id.report).performClick()
        // The report screen is started for a result. Host does not route results back, so the test
        // starts ReportActivity itself and later feeds its result code back to the detail screen.
        val request = shadowOf(detail).nextStartedActivityForResult
        val report = Host.start(request.intent) as ReportActivity
        assertEquals("Report Rude", report.text(R.id.report_title))
        report.findViewById<View>(R.id.report_button).performClick()
        // With no reason chosen, the report button only shows this toast and the screen stays
        // open.
        assertEquals("Choose a reason.", ShadowToast.getTextOfLatestToast())

        report.findViewById<RadioButton>(R.id.curse).isChecked = true
        Host.settle(600)
        report.findViewById<View>(R.id.report_button).performClick()
        Host.waitFor { report.isFinishing.takeIf { it } }
        // The report's result code is passed back to the detail screen, which then finishes.
        shadowOf(detail).receiveResult(request.intent, shadowOf(report).resultCode, null)
        assertTrue(detail.isFinishing)
        assertFalse("Rude" in rows(main.friendList()) || grid.any { it.nickName == "Rude" })
        // The server no longer returns the reported user in the reporter's global list.
        assertFalse(me.api.getUserList(null, 100, "global", null).blockingGet().any { it.nickName == "Rude" })
    }
}
