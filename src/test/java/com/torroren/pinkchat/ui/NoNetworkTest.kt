/*
 * Opens the no-network screen on a signed-up device and checks that its retry button leads,
 * through the launcher, to the main screen.
 */
package com.torroren.pinkchat.ui

import android.view.View
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoNetworkTest {
    @Test
    fun retryGoesBackThroughTheLauncher() {
        Host.signedUpDevice("nonet1", "Me", "MAN")
        val screen = Host.start(NoNetworkActivity.newIntent(Host.app))
        screen.findViewById<View>(R.id.retry_button).performClick()
        assertEquals(MainActivity::class.java, Host.follow(screen).javaClass)
    }
}
