/*
 * Checks the recover-account flow from the account settings screen. A peer on an old device makes
 * a recovery code, and this device signs up separately. A wrong code is then refused, while the
 * real code finishes the screen and makes the old account the current user.
 */
package com.torroren.base.ui

import android.view.View
import android.widget.EditText
import app.user.UserManager
import com.torroren.base.model.send.RequestGenerateRecoveryCode
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.AccountSettingActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecoverAccountTest {
    @Test
    fun aCodeFromTheOldDeviceMovesItsAccountHereAndAWrongOneIsRefused() {
        val old = Host.Peer("Old", "MAN", device = "androidid_olddevice")
        val code = old.api.generateRecoveryCode(RequestGenerateRecoveryCode("androidid_olddevice")).blockingGet().code
        Host.signedUpDevice("recover1", "New", "MAN")
        Host.launch()
        val settings = Host.start(AccountSettingActivity.newIntent(Host.app))
        settings.findViewById<View>(R.id.recover_account).performClick()
        val screen = Host.follow(settings) as RecoverAccountBaseActivity
        // Types the text, taps, and returns the next toast's text; clearing toasts afterwards
        // keeps the next call from reading a stale message.
        val enter = { text: String ->
            Thread.sleep(600) // the screen ignores a second tap within half a second
            screen.findViewById<EditText>(R.id.recovery_code).setText(text)
            screen.findViewById<View>(R.id.recover_account).performClick()
            Host.waitFor { ShadowToast.getTextOfLatestToast()?.toString() }.also { ShadowToast.reset() }
        }
        assertEquals(screen.getString(R.string.recover_account_invalid_code), enter("WRONG123"))
        assertFalse(screen.isFinishing)
        // The spaces around the code show that input is trimmed before it is checked.
        assertEquals(screen.getString(R.string.recover_account_success), enter(" $code "))
        assertTrue(screen.isFinishing)
        assertEquals(old.id, UserManager.user?.id)
    }
}
