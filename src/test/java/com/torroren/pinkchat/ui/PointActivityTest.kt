/*
 * Tests the points shop and the free-point sources through the ShopAndAds helpers, which
 * MainActivityTest also uses. signedUpMain signs up the device, binds FakeStore as the billing
 * service, runs a setup hook and then launches. Because FakeStore never completes a payment, paid
 * replays a finished purchase directly. The tests move between screens with click, follow and
 * back, each settling for 600 ms. Results are checked through toasts, dialogs, the shown point
 * texts, the user's points on the server, and ad SDK calls read back from the log.
 */
package com.torroren.pinkchat.ui

import android.app.Activity
import android.app.Dialog
import app.dialog.CustomDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.android.vending.billing.IInAppBillingService
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.TransactionDetails
import com.torroren.base.ui.HelpCenterActivity
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ShopAndAds.FakeStore
import com.torroren.pinkchat.ui.ShopAndAds.back
import com.torroren.pinkchat.ui.ShopAndAds.click
import com.torroren.pinkchat.ui.ShopAndAds.dialogText
import com.torroren.pinkchat.ui.ShopAndAds.logs
import com.torroren.pinkchat.ui.ShopAndAds.me
import com.torroren.pinkchat.ui.ShopAndAds.paid
import com.torroren.pinkchat.ui.ShopAndAds.signedUpMain
import com.torroren.pinkchat.ui.ShopAndAds.text
import host.Host
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Helpers of the shop and ads tests (PointActivityTest, MainActivityTest). */
object ShopAndAds {
    /** The test's stand-in for the Play store's billing service: lists the products asked for, records purchase requests and pays nothing. */
    class FakeStore : IInAppBillingService.Stub() {
        /**
         * Each SKU a purchase was requested for, in order; the tests read it to see which taps
         * reached the store.
         */
        val asked = mutableListOf<String>()
        /**
         * 0 is the billing API's OK code, so billing reads as supported.
         */
        override fun isBillingSupported(v: Int, p: String?, t: String?) = 0
        override fun getSkuDetails(v: Int, p: String?, t: String?, skus: Bundle) = Bundle().apply {
            // In reverse order, with the price growing with the amount: the screen sorts them.
            putStringArrayList("DETAILS_LIST", ArrayList(skus.getStringArrayList("ITEM_ID_LIST")!!.reversed().map {
                // The number after the underscore is the amount: charge_1000 gives 1000 Keys, a
                // price of $1000 and 1000 * 1000 = 1,000,000 micros, and ticket_24 gives 24.
                val amount = it.split("_")[1].toLong()
                JSONObject().put("productId", it).put("title", "$amount Keys (PinkChat)")
                    .put("price", "$$amount").put("price_amount_micros", amount * 1000).toString()
            }))
        }
        override fun getBuyIntent(v: Int, p: String?, sku: String, t: String?, payload: String?) =
            Bundle().apply { asked.add(sku); putInt("RESPONSE_CODE", 1) }
        /**
         * The remaining calls return empty bundles or 0: no owned purchases, and consuming reports
         * OK.
         */
        override fun getPurchases(v: Int, p: String?, t: String?, token: String?) = Bundle()
        override fun consumePurchase(v: Int, p: String?, token: String?) = 0
        override fun stub(v: Int, p: String?, t: String?) = 0
        override fun getBuyIntentToReplaceSkus(v: Int, p: String?, o: List<String>?, s: String?, t: String?, d: String?) = Bundle()
        override fun getBuyIntentExtraParams(v: Int, p: String?, s: String?, t: String?, d: String?, e: Bundle?) = Bundle()
        override fun getPurchaseHistory(v: Int, p: String?, t: String?, c: String?, e: Bundle?) = Bundle()
        override fun isBillingSupportedExtraParams(v: Int, p: String?, t: String?, e: Bundle?) = 0
    }

    /** The signed-up user of the device of [signedUpMain], calling the server from elsewhere. */
    lateinit var me: Host.Peer

    /** The main screen of a signed-up device, with [store] as the Play store. */
    fun signedUpMain(device: String, store: FakeStore? = null, before: () -> Unit = {}): Activity {
        // Set before the store is bound and before the hook runs, so before() can already use me,
        // as the ad test in MainActivityTest does.
        me = Host.signedUpDevice(device, "Me", "MAN")
        store?.let {
            // Registers this store for the billing bind intent, so the app binds to it; with no
            // store given, nothing is registered.
            shadowOf(Host.app).setComponentNameAndServiceForBindServiceForIntent(
                Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                ComponentName("com.android.vending", "InAppBillingService"), it)
        }
        // Runs after sign-up and binding but before the launch, so any settings it writes are seen
        // by that launch.
        before()
        return Host.launch()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Host.settle(600)
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The app's message dialog on top, if one shows. */
    fun shownDialog() = ShadowDialog.getShownDialogs().lastOrNull { it is CustomDialog && it.isShowing }

    /**
     * Throws if no dialog is passed and none is showing.
     */
    fun dialogText(dialog: Dialog? = shownDialog()) = dialog!!.findViewById<TextView>(R.id.dialog_message).text.toString()

    /** Back from [top] to [under]: [top] finishes and Android brings [under] to the front again. */
    fun back(top: Activity, under: Activity) {
        // The lifecycle calls are made by hand: restart, start and resume of the lower screen, in
        // that order, as when returning to it.
        top.finish()
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnRestart(under); callActivityOnStart(under); callActivityOnResume(under)
        }
        Host.settle(600)
    }

    /** What the store reports after the user has paid: only a test calls this. */
    fun paid(point: PointActivity, sku: String, token: String) {
        // The purchase info holds only the SKU and token as JSON, with an empty signature.
        point.onProductPurchased(sku, TransactionDetails(PurchaseInfo("""{"productId":"$sku","purchaseToken":"$token"}""", "")))
        Host.settle(600)
    }

    /**
     * Messages logged so far under the tag; the tests read ad SDK calls from it.
     */
    fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }
}

/**
 * The tall 1200dp screen matters because clickProduct reaches rows by child index, which works
 * only while every row is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PointActivityTest {
    private fun openShop(main: Activity): PointActivity {
        click(main, R.id.point_wrapper)
        return Host.follow(main) as PointActivity
    }

    private fun clickProduct(point: PointActivity, sku: String) {
        val list = point.findViewById<RecyclerView>(R.id.purchase_list)
        Host.waitFor { list.childCount.takeIf { it > 0 } }
        // The SKU's adapter index is used as a child index, so this relies on the list being
        // unscrolled.
        list.getChildAt(point.adapter!!.purchaseList.indexOfFirst { it.productId == sku }).performClick()
        Host.settle(600)
    }

    @Test
    fun buyPointsFromTheMainScreen() {
        val store = FakeStore()
        val main = signedUpMain("shop1", store)
        val point = openShop(main)
        assertEquals("100", text(point, R.id.my_point))
        // The store answers cancelled and only records the SKU, so no payment happens.
        clickProduct(point, "charge_1000")
        // Tickets come first, then charges by growing amount, even though the store listed them in
        // reverse.
        assertEquals(listOf("ticket_24", "ticket_72", "charge_1000", "charge_3000", "charge_5000", "charge_10000", "charge_30000", "charge_50000"),
            point.adapter!!.purchaseList.map { it.productId })
        // Rows 0 and 2 hold ticket_24 and charge_1000.
        assertEquals(listOf("24-hour ticket", "x 1000 Keys "), listOf(0, 2).map {
            point.findViewById<RecyclerView>(R.id.purchase_list).getChildAt(it).findViewById<TextView>(R.id.amount).text.toString() })
        assertEquals(listOf("charge_1000"), store.asked)

        // 1000 bought on top of the 100 from sign-up gives 1,100, shown with a thousands
        // separator.
        paid(point, "charge_1000", "tok-1")
        assertEquals("Points added.", ShadowToast.getTextOfLatestToast())
        Host.waitFor { text(point, R.id.my_point).takeIf { it == "1,100" } }
        // The main screen picks up the new balance when it resumes.
        back(point, main)
        Host.waitFor { text(main, R.id.point).takeIf { it == "1,100" } }
    }

    @Test
    fun aTicketCannotBeBoughtWhileOneRunsAndAFailedItemRequestOffersTheHelpCenter() {
        val store = FakeStore()
        val main = signedUpMain("shop2", store)
        val point = openShop(main)
        clickProduct(point, "ticket_24")
        paid(point, "ticket_24", "tok-2")
        Host.waitFor { point.findViewById<View>(R.id.ticket_remain_time).takeIf { it.visibility == View.VISIBLE } }
        // A newly bought 24-hour ticket has 23 or 24 hours left, and both start with 2.
        assertTrue(text(point, R.id.ticket_remain_time).startsWith("Time left : 2"))
        clickProduct(point, "ticket_72")
        assertEquals("You already have a ticket.", ShadowToast.getTextOfLatestToast())
        // The store was never asked for ticket_72.
        assertEquals(listOf("ticket_24"), store.asked)

        // Reuses tok-2 from the ticket purchase; when the item is not confirmed, the shop offers
        // the help center.
        paid(point, "charge_1000", "tok-2")
        val dialog = ShopAndAds.shownDialog()!!
        assertEquals("The purchase could not be confirmed. Please contact the help center.", dialogText(dialog))
        dialog.findViewById<View>(R.id.btn_dialog_right).performClick()
        assertEquals(HelpCenterActivity::class.java, Host.follow(point).javaClass)

        back(point, main)
        // While a ticket runs, the main screen's point text reads Ticket.
        Host.waitFor { text(main, R.id.point).takeIf { it == "Ticket" } }
    }

    @Test
    fun freePointsFromTheVideoTheLoginItemAndTheOfferwalls() {
        val point = openShop(signedUpMain("free1"))
        // The daily login item adds 10 points, from 100 to 110.
        click(point, R.id.free_login)
        assertEquals("Points added.", ShadowToast.getTextOfLatestToast())
        Host.waitFor { text(point, R.id.my_point).takeIf { it == "110" } }

        click(point, R.id.video_ad)
        assertEquals(listOf("show YOUR_ADMOB_VIDEO_AD_ID"), logs("AdMob"))
        // The video reward is random; the server's count minus 110 gives what it added, which is 1
        // to 5.
        val got = me.api.getMe().blockingGet().point - 110
        assertTrue(got in 1..5)
        // The message uses the singular only for 1.
        assertEquals(if (got == 1) "You got 1 point." else "You got $got points.", dialogText())

        click(point, R.id.install_1)
        assertEquals(listOf("popupAdList Free points"), logs("TNK"))
        click(point, R.id.install_2)
        // Every main screen still alive answers (the host never destroys the ones of earlier launches).
        assertTrue("showContent FreeGem" in logs("Tapjoy"))
    }

    @Test
    fun theVideoRewardWaitsFiveMinutesOnTheAppAndTheServerAndTheLoginItemComesOnceADay() {
        val point = openShop(signedUpMain("free2"))
        click(point, R.id.free_login)
        click(point, R.id.free_login)
        assertEquals("You already got today's reward.", ShadowToast.getTextOfLatestToast())

        // The reward was taken on the server a moment ago (e.g. before the app's data was cleared).
        me.api.requestRandomPoint().blockingGet()
        // Because the server's reward was taken just before, the video is refused with a
        // five-minute wait.
        click(point, R.id.video_ad)
        assertEquals("Try again in 5 minutes.", ShadowToast.getTextOfLatestToast())
        // Moving the server clock five minutes ahead lets the next video through.
        Host.server.advanceClock(5 * 60_000)
        // Reset so that dialogText reads the new reward dialog rather than an older one.
        ShadowDialog.reset()
        click(point, R.id.video_ad)
        assertTrue(dialogText().startsWith("You got "))
        click(point, R.id.video_ad)
        // Asked again right away, the toast gives 4 minutes.
        assertEquals("Try again in 4 minutes.", ShadowToast.getTextOfLatestToast())
        // Only the two videos that were allowed reached the ad SDK.
        assertEquals(2, logs("AdMob").size)
    }
}
