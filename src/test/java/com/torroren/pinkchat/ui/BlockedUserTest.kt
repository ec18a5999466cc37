/*
 * Checks the screen shown to a user after five reports. It first shows the temporary title and the
 * time left, as computed from the server's block end. Calling updateView with null switches it to
 * the permanent texts. Moving the server clock past the block and resuming the screen lets the
 * user through to the main screen.
 */
package com.torroren.pinkchat.ui

import androidx.test.platform.app.InstrumentationRegistry
import app.extensions.getRemainTime
import com.torroren.base.model.send.RequestReportUser
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockedUserTest {
    @Test
    fun theBlockScreenShowsTheTimeLeftAndLetsTheUserInOnceTheBlockIsOver() {
        val me = Host.signedUpDevice("block1", "Me", "MAN")
        // Five reports, each from a different new peer, are what put this user under the block.
        repeat(5) { Host.Peer("Reporter$it", "WOMAN").api.reportUser(RequestReportUser(me.id, 1, null)).blockingAwait() }
        val screen = Host.launch() as BlockedUserActivity
        val left = screen.getString(R.string.blocked_user_temporary_message, me.api.getBlockRemainTime().blockingGet().until!!.getRemainTime())
        assertEquals(listOf(screen.getString(R.string.blocked_user_temporary_title), left),
            Host.waitFor { Host.texts(screen).takeIf { it.size == 2 } })
        screen.updateView(null)
        assertEquals(listOf(screen.getString(R.string.blocked_user_permanent_title), screen.getString(R.string.blocked_user_permanent_message)),
            Host.texts(screen))

        // 25 hours ahead, past the block's end; the pause and resume make the screen check the
        // block again.
        Host.server.advanceClock(25 * 3600_000L)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnResume(screen) }
        assertEquals(MainActivity::class.java, Host.follow(screen).javaClass)
    }
}
