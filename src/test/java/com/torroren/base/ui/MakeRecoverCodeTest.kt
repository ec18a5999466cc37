/*
 * Runs the app as MovedApp, whose package name differs, and checks that the update screen offers a
 * button to make a recovery code. The code screen must then show the code and copy it to the
 * clipboard, and another peer's recoverAccount call must accept it.
 */
package com.torroren.base.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ads.AdConfig
import app.base.BaseApplication
import app.config.AppConfig
import com.torroren.base.model.send.RequestRecoverAccount
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.NeedUpdateActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app installed under a package the server no longer names: it must move to the new one. */
class MovedApp : BaseApplication() {
    /**
     * Uses AdConfig as the app config; goToUpdate does nothing, so asking to update has no effect
     * in this test.
     */
    override val config: AppConfig get() = AdConfig
    override val appPackageName = "com.torroren.pinkchat.old"
    override fun goToUpdate() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MovedApp::class)
class MakeRecoverCodeTest {
    @Test
    fun theUpdateScreenOffersACodeForThisDeviceAndCopiesIt() {
        Host.signedUpDevice("moved1", "Me", "MAN")
        val update = Host.start(NeedUpdateActivity.newIntent(Host.app))
        // Waits until the generate button is visible, and the wait hands back the view.
        val button = Host.waitFor { update.findViewById<View>(R.id.generate_recover_code).takeIf { it.visibility == View.VISIBLE } }
        // The guide shows the text for the case where the app must move to a new package.
        assertEquals(update.getString(R.string.need_update_guide_jump), update.findViewById<TextView>(R.id.guide).text.toString())
        button.performClick()
        val screen = Host.follow(update) as MakeRecoverCodeBaseActivity
        // The code arrives from the server; the wait ends at the first non-empty text.
        val code = Host.waitFor { screen.findViewById<TextView>(R.id.recovery_code).text.toString().takeIf { it.isNotEmpty() } }
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog is gone
        screen.findViewById<View>(R.id.copy).performClick()
        val clip = (Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clipboard's first item must hold exactly the code on screen.
        assertEquals(code, clip.getItemAt(0).text.toString())
        // blockingAwait rethrows the server's error, so a refused code fails the test.
        Host.Peer("New", "WOMAN").api.recoverAccount(RequestRecoverAccount(code)).blockingAwait() // a valid code
    }
}
