/*
 * Shared helpers for the friend screens, plus tests of the partner list tab. Devices sign up
 * through Host, rows are bound through the list's own adapter, and text lookups walk visible views
 * and shown dialogs. The tests cover the list's sections and paging, pull to refresh, buying and
 * using the gender filter, the shop path when points run out, the content language switch that
 * reloads both lists, and the event banner and popup.
 */
package app.friend.list

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.AppSettings
import app.user.UserManager
import com.torroren.base.model.send.RequestCreateChatRoom
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.MainActivity
import com.torroren.pinkchat.ui.PointActivity
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Signs up [nick] on device [device] and starts the app there. */
internal fun mainAs(device: String, nick: String, gender: String = "MAN"): Pair<Host.Peer, MainActivity> {
    // Signs up before launching, so the app opens straight to MainActivity.
    return Host.signedUpDevice(device, nick, gender) to Host.launch() as MainActivity
}

/** A user who spent every point on chats with ten others, on device [device]. */
internal fun mainWithoutPoints(device: String): MainActivity {
    val partners = (0 until 10).map { Host.Peer("Pp$it", "WOMAN") }
    // Each createChatRoom is awaited with blockingGet before the launch, so the points are already
    // spent when the app starts.
    Host.signedUpDevice(device, "Broke", "MAN").api.let { api -> partners.forEach { api.createChatRoom(RequestCreateChatRoom(it.id, "hi")).blockingGet() } }
    return Host.launch() as MainActivity
}

/**
 * Picks the first attached fragment of type T; it throws when none is attached.
 */
internal inline fun <reified T> MainActivity.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

internal fun MainActivity.friendList(): RecyclerView = tab<FriendFragment>().requireView().findViewById(R.id.friend_list)

/** The row at [i] as the list's own adapter binds it. */
@Suppress("UNCHECKED_CAST")
internal fun bound(rv: RecyclerView, i: Int): View = (rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    .let { a -> a.createViewHolder(rv, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }

/** The header or name of each row. */
internal fun rows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map {
    // A row shows either a section header or a name; header is tried first and name is used when
    // the row has none.
    bound(rv, it).let { v -> (v.findViewById<TextView>(R.id.header) ?: v.findViewById(R.id.name)).text.toString() }
}

/**
 * Clicks the view in a freshly bound copy of row i, so the click works whether or not that row is
 * on screen.
 */
internal fun clickRow(rv: RecyclerView, i: Int, id: Int) = bound(rv, i).findViewById<View>(id).performClick()

internal fun Host.Peer.addPicture() {
    // Encodes a blank 8 by 8 bitmap as PNG bytes for the upload.
    val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    api.uploadProfileImage(MultipartBody.Part.createFormData("imageFile", "p.png", RequestBody.create(null, png.toByteArray())), null).blockingGet()
}

/** The first visible view under this one showing [text]. */
internal fun View.withText(text: String): View? = when {
    // Hidden views are skipped with all their children, so text in a hidden section never matches.
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    // Searches children depth first in order, and the first match wins.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Waits for a showing dialog that shows [text]. */
internal fun dialogWith(text: String): View = Host.waitFor {
    // Takes the latest dialog still showing with the text; dismissed ones are passed over.
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.withText(text) != null }?.window?.decorView
}

internal fun View.click(text: String) = withText(text)!!.performClick()

internal fun scrollToEnd(rv: RecyclerView) {
    rv.scrollToPosition(rv.adapter!!.itemCount - 1)
    // Lets the main looper run 100 ms of queued work so the scroll can ask for the next page.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

@RunWith(RobolectricTestRunner::class)
class FriendFragmentTest {
    @After
    fun clean() {
        // The chosen gender filter sits in a shared cache and would carry into later tests.
        UserManager.cacheDataHelper.selectedGenderFilter = null
    }

    @Test
    fun thePartnerListShowsMeMyFavouritesAndTheUsersPagesOnScrollAndRefreshesOnPull() {
        val peers = (0..30).map { Host.Peer("Pa$it", "WOMAN") }
        Host.signedUpDevice("fl1", "Mefl", "MAN").api.registerFavorite(peers[0].id).blockingAwait()
        val list = (Host.launch() as MainActivity).friendList()
        val first = Host.waitFor { rows(list).takeIf { "Pa0" in it } }
        // Me section with my nick, Favorites with Pa0, then Online now newest first; Pa0 is absent
        // from this first online page.
        assertEquals(listOf("Me", "Mefl", "Favorites", "Pa0", "Online now") + (30 downTo 1).map { "Pa$it" }, first)

        scrollToEnd(list)
        Host.waitFor { rows(list).takeIf { it.size > first.size } }
        // The next page begins with Pa0, the oldest peer.
        assertEquals("Pa0", rows(list)[first.size])

        Host.Peer("Pa31", "WOMAN")
        val swipe = (list.parent as SwipeRefreshLayout).apply { isRefreshing = true } // as a pull leaves it
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Index 5 is the first online row, so the new peer Pa31 now leads it.
        Host.waitFor { rows(list).takeIf { it[5] == "Pa31" } }
        // A refresh reloads the first page instead of appending, so the size matches the first
        // load.
        assertEquals(first.size, rows(list).size)
        // The refresh turns the spinner off when done.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun theGenderFilterIsBoughtOnceThenFiltersTheListAndWithoutPointsLeadsToTheShop() {
        Host.Peer("Gm", "MAN")
        Host.Peer("Gw", "WOMAN")
        val (_, main) = mainAs("fl2", "Mefl2")
        val view = main.tab<FriendFragment>().requireView()
        val list = main.friendList()
        Host.waitFor { rows(list).takeIf { "Gw" in it } }
        view.findViewById<View>(R.id.male).performClick()
        // The first tap asks to buy the filter; Yes buys it and the user's genderFilter turns
        // true.
        dialogWith("Turn on the gender filter?").click("Yes")
        Host.waitFor { UserManager.user?.genderFilter?.takeIf { it } }
        Host.settle(600) // a button takes one click in half a second
        // The filter is owned now, so this tap filters at once with no dialog.
        view.findViewById<View>(R.id.male).performClick()
        Host.waitFor { rows(list).takeIf { "Gm" in it && "Gw" !in it } }

        // A second device whose user has no points left.
        val main2 = mainWithoutPoints("fl3")
        main2.tab<FriendFragment>().requireView().findViewById<View>(R.id.female).performClick()
        dialogWith("Turn on the gender filter?").click("Yes")
        // Buying without points brings a second dialog whose button opens PointActivity.
        dialogWith("Not enough points").click("Get points")
        assertEquals(PointActivity::class.java.name, shadowOf(main2).nextStartedActivity.component?.className)
    }

    @Test
    fun choosingTheContentLanguageReloadsBothLists() {
        Host.Peer("Lang", "WOMAN").addPicture()
        val (_, main) = mainAs("fl4", "Mefl4")
        val list = main.friendList()
        val grid = main.tab<FriendListFragment>().requireView().findViewById<RecyclerView>(R.id.friend_list)
        // Waits until Lang is in the list and the picture grid holds at least one item.
        Host.waitFor { (rows(list).contains("Lang") && grid.adapter!!.itemCount > 0).takeIf { it } }

        main.tab<FriendFragment>().requireView().findViewById<View>(R.id.language).performClick()
        (dialogWith("Korean").withText("Korean")!!.parent as View).performClick()
        // Choosing Korean stores ko as the content language.
        assertEquals("ko", AppSettings.getLanguage())
        // After the reload the online section has no rows and the grid is empty, showing both
        // lists were loaded again.
        Host.waitFor { (rows(list).last() == "Online now" && grid.adapter!!.itemCount == 0).takeIf { it } }
        // The grid tab's language label follows the same setting.
        assertEquals("Korean", main.tab<FriendListFragment>().requireView().findViewById<TextView>(R.id.language).text)
    }

    @Test
    fun theEventBannerOpensItsLinkAndAPopupEventIsNotShownAgainOnceDeclined() {
        // Reaches the server's private event list by reflection so the finally block can clear
        // what this test adds.
        val events = Host.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(Host.server)
            .let { it.javaClass.getDeclaredField("events").apply { isAccessible = true }.get(it) as MutableList<*> }
        try {
            // A banner with a link and a popup without one.
            Host.server.addEvent("BANNER_TEXT", "Sale today", "https://example.com/sale")
            val popup = Host.server.addEvent("POPUP_TEXT", "Welcome event", null)
            val (_, main) = mainAs("fl5", "Mefl5")
            Host.waitFor { main.tab<FriendFragment>().requireView().withText("Sale today") }.performClick()
            val open = shadowOf(main).nextStartedActivity
            // The banner opens its link through an ACTION_VIEW intent.
            assertEquals(Intent.ACTION_VIEW to "https://example.com/sale", open.action to open.dataString)

            dialogWith("Welcome event").click("Do not show again")
            // Declining stores the value addEvent returned in the shown event set.
            assertTrue(popup in AppSettings.getShownEventSet())
            val again = (Host.launch() as MainActivity).tab<FriendFragment>().requireView()
            Host.waitFor { again.withText("Sale today") }
            // Gives a popup time to appear before checking that none with its text is showing.
            Host.settle(300)
            assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView.withText("Welcome event") != null })
        } finally {
            // Runs even when an assertion fails, so later tests start with no events.
            events.clear()
        }
    }
}
