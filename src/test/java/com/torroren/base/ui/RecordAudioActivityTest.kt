/*
 * Covers RecordAudioActivity started from a chat. A recording is made, stopped and sent back to
 * the chat, which uploads it to the partner. The activity also refuses to send when nothing was
 * recorded, and it stops recording on its own after a minute. The second test drives time with a
 * TestScheduler installed as the computation scheduler, so close must call RxJavaPlugins.reset
 * after every test.
 */
package com.torroren.base.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatKit
import host.Host
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecordAudioActivityTest {
    @After
    fun close() {
        ChatKit.closeAll()
        // Removes the scheduler handler that the second test installs.
        RxJavaPlugins.reset()
    }

    @Test
    fun aVoiceRecordedFromTheChatIsSentToThePartner() {
        val (me, main) = ChatKit.main("voice")
        val (kay, room) = ChatKit.partner("Kay", me)
        shadowOf(Host.app).grantPermissions(*ChatKit.chatPermissions)
        val chat = ChatKit.openFromList(main, "Kay")
        chat.findViewById<View>(R.id.send_media).performClick()
        // record is an entry in the media sheet opened by send_media.
        ChatKit.click(R.id.record)

        // The recorder is started for a result, so its request intent is kept to hand the result
        // back later.
        val request = Host.waitFor { shadowOf(chat).nextStartedActivityForResult }
        val recorder = ChatKit.open(request.intent).get() as RecordAudioActivity
        recorder.findViewById<View>(R.id.record_button).performClick()
        assertEquals(RecordAudioActivity.RecordState.Recording, recorder.state)
        // Waits past the half-second tap guard so that the second click counts as a stop.
        Host.settle(600)
        recorder.findViewById<View>(R.id.record_button).performClick()
        assertEquals(RecordAudioActivity.RecordState.ReadyToPlay, recorder.state)
        // These 1000 bytes are what the upload check below counts.
        File(recorder.fileName).writeBytes(ByteArray(1000) { 7 }) // what the microphone gave
        recorder.findViewById<View>(R.id.send).performClick()
        assertTrue(recorder.isFinishing)
        // The recorder's result code and intent are handed to the chat by hand, against the
        // original request.
        shadowOf(chat).receiveResult(request.intent, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)

        val sent = Host.waitFor { ChatKit.partnerSees(kay, room).first().takeIf { it.type == "AUDIO" } }
        // Reads the upload back from its URL; 1000 bytes shows the file itself was sent.
        assertEquals(1000, URL(sent.content).readBytes().size)
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 2 } }
    }

    @Test
    fun nothingRecordedIsNotHandedBackAndRecordingStopsAfterAMinute() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val recorder = ChatKit.open(RecordAudioActivity.newIntent(Host.app)).get() as RecordAudioActivity

        // With no recording, send shows a toast and leaves the screen open.
        recorder.findViewById<View>(R.id.send).performClick()
        assertEquals(recorder.getString(R.string.no_record_file), ShadowToast.getTextOfLatestToast())
        assertFalse(recorder.isFinishing)

        recorder.findViewById<View>(R.id.record_button).performClick()
        // At 60 seconds recording still runs; one more second, 61 in all, triggers the stop, and
        // the label reads 01:01.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        // The main looper is idled so the screen's updates run after the clock moves.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecordAudioActivity.RecordState.Recording, recorder.state)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecordAudioActivity.RecordState.ReadyToPlay, recorder.state)
        assertEquals(recorder.getString(R.string.warn_limit_record_time), ShadowToast.getTextOfLatestToast())
        assertEquals("01:01", recorder.findViewById<TextView>(R.id.time).text)
    }
}
