/*
 * These tests cover the sign-up screen on a fresh device reached through Host.launch, including
 * its success path, its field checks, its links and the per-device limit. tap sleeps in real time
 * before each click because of the screen's half-second guard, then settles briefly so dialogs and
 * toasts appear. fill types the nickname and, if asked, opens the gender and age dialogs and
 * confirms them. The field-check test builds the form up one field at a time, so each tap of
 * sign_up trips the next check in order.
 */
package com.torroren.pinkchat.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.prefs.AppSettings
import app.user.UserManager
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private fun SignUpActivity.tap(id: Int) {
        Thread.sleep(600) // the screen ignores a second tap within half a second
        findViewById<View>(id).performClick()
        // A short settle lets the dialog or toast the click produced show up before the caller
        // reads it.
        Host.settle(50)
    }

    private fun SignUpActivity.fill(nick: String, gender: Boolean = true, age: Boolean = true) {
        findViewById<EditText>(R.id.nickname).setText(nick)
        if (gender) { tap(R.id.gender); ShadowDialog.getLatestDialog().findViewById<View>(R.id.female).performClick() }
        // The age dialog is confirmed without changes; the first test expects age 25 from this.
        if (age) { tap(R.id.age); ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_right).performClick() }
    }

    /**
     * Returns null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun aNewUserSignsUpAndReachesTheMainScreen() {
        Host.newDevice("signup1")
        val screen = Host.launch() as SignUpActivity
        screen.fill("Mina")
        screen.tap(R.id.sign_up)
        assertEquals(MainActivity::class.java, Host.follow(screen).javaClass)
        val me = UserManager.apiService.getMe().blockingGet()
        // The token saved in AppSettings must be the one the server issued for this user.
        assertEquals(me.authToken, AppSettings.getAuthToken())
        assertEquals(listOf("Mina", "WOMAN", 25), listOf(me.nickName, me.gender, me.age))
    }

    @Test
    fun missingOrShortFieldsAndAnEmulatorAreRefusedBeforeAnyRequest() {
        Host.newDevice("signup2")
        val screen = Host.launch() as SignUpActivity
        // " a " is rejected for its length before gender or age are even checked.
        screen.fill(" a ", gender = false, age = false)
        screen.tap(R.id.sign_up)
        assertEquals(screen.getString(R.string.sign_nickname_min_length), toast())
        screen.fill("Mina", gender = false, age = false)
        screen.tap(R.id.sign_up)
        assertEquals(screen.getString(R.string.select_gender), toast())
        screen.fill("Mina", age = false)
        screen.tap(R.id.sign_up)
        assertEquals(screen.getString(R.string.sign_age_invalid), toast())
        screen.fill("Mina")
        // A generic fingerprint makes the screen treat the device as an emulator, which is refused
        // even with every field filled.
        ShadowBuild.setFingerprint("generic/sdk/generic")
        screen.tap(R.id.sign_up)
        assertEquals(screen.getString(R.string.sign_up_emulator_warn), toast())
        Host.settle(500)
        // No activity was started and no auth token was stored, so no sign-up took effect.
        assertNull(shadowOf(Host.app).nextStartedActivity)
        assertEquals("", AppSettings.getAuthToken())
    }

    @Test
    fun theTermAndPrivacyLinksOpenTheirPages() {
        Host.newDevice("signup3")
        val screen = Host.launch() as SignUpActivity
        val agree = screen.findViewById<TextView>(R.id.agree_term)
        // Each clickable span in the agreement text is clicked in order, and the activity it
        // starts is recorded.
        val spans = (agree.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val pages = spans.map {
            it.onClick(agree)
            shadowOf(Host.app).nextStartedActivity.let { i -> i.component!!.className to i.dataString }
        }
        // The terms and privacy pages are expected to open in WebViewActivity at paths on the same
        // server base URL.
        val web = Host.server.baseUrl()
        assertEquals(listOf("com.torroren.base.ui.WebViewActivity" to "${web}agreements/terms",
            "com.torroren.base.ui.WebViewActivity" to "${web}agreements/privacy"), pages)
    }

    @Test
    fun aDeviceOverItsSignUpLimitIsToldSo() {
        Host.newDevice("signup4")
        // Three peers sign up under this device's token and delete themselves, which uses up the
        // device's three sign-ups shown in the server tests.
        repeat(3) { Host.Peer("Old$it", "MAN", device = "androidid_signup4").api.deleteMe().blockingAwait() }
        val screen = Host.launch() as SignUpActivity
        screen.fill("Mina")
        screen.tap(R.id.sign_up)
        // The extra settle lets the server's refusal arrive before the toast is read.
        Host.settle(1000)
        assertEquals(screen.getString(R.string.sign_up_limit_time), toast())
        // follow finds no new activity, so the user stays on the sign-up screen.
        assertEquals(SignUpActivity::class.java, Host.follow(screen).javaClass)
    }
}
