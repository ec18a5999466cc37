/*
 * Checks which screen the launcher opens for three kinds of device: a new one, a signed-up one,
 * and one whose user has been reported five times.
 */
package com.torroren.pinkchat.ui

import com.torroren.base.model.send.RequestReportUser
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun aNewDeviceReachesSignUpASignedUpOneTheMainScreenABlockedOneTheBlockScreen() {
        Host.newDevice("launch1")
        assertEquals(SignUpActivity::class.java, Host.launch().javaClass)

        val me = Host.signedUpDevice("launch2", "Me", "MAN")
        assertEquals(MainActivity::class.java, Host.launch().javaClass)

        // Five reports from different peers put this user under a block before the next launch.
        repeat(5) { Host.Peer("Reporter$it", "WOMAN").api.reportUser(RequestReportUser(me.id, 1, null)).blockingAwait() }
        Host.newDevice("launch2")
        assertEquals(BlockedUserActivity::class.java, Host.launch().javaClass)
    }
}
