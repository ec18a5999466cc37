/*
 * Checks that a voice message received in a chat opens PlayAudioActivity, which shows the
 * message's length, plays it from its server URL and goes back to ready when playback ends.
 * ChatKit sets up the main screen and a partner's room, and closeAll runs after the test.
 */
package com.torroren.base.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.base.ViewIds
import app.extensions.prepareRequestBody
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatKit
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayAudioActivityTest {
    @After
    fun close() = ChatKit.closeAll()

    @Test
    fun aReceivedVoiceMessageIsPlayedFromItsUrlUntilItEnds() {
        val (me, main) = ChatKit.main("play")
        val (lia, room) = ChatKit.partner("Lia", me)
        val voice = File(Host.app.cacheDir, "voice.mp4").apply { writeBytes(ByteArray(500)) }
        // Sends the file as the partner; the message content that comes back is the audio URL on
        // the fake server.
        val url = lia.api.sendAudio(room, voice.prepareRequestBody("audioFile")).blockingGet().content!!
        // Registers a 3000 ms duration for that URL with the shadow media player, which is why the
        // screen shows 00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val chat = ChatKit.openFromList(main, "Lia")
        // Two rows means the voice message has joined the room's starting message.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 2 } }

        ChatKit.row(ChatKit.messageList(chat), 0).findViewById<View>(ViewIds.container).performClick()
        // The tap starts the player through an intent, and ChatKit.open builds the activity from
        // it.
        val player = ChatKit.open(Host.waitFor { shadowOf(chat).nextStartedActivity }).get() as PlayAudioActivity
        assertEquals("00:03", player.findViewById<TextView>(R.id.time).text)
        player.findViewById<View>(R.id.play_button).performClick()
        Host.settle()
        assertTrue(player.player!!.isPlaying)
        // Moving the main looper four seconds ahead runs past the three-second clip so that
        // playback completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Host.waitFor { (player.state == PlayAudioActivity.PlaybackState.ReadyToPlay).takeIf { it } }
        assertEquals("00:03", player.findViewById<TextView>(R.id.time).text)
    }
}
