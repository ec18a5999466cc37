/*
 * Handles each timer tick during playback and ignores the tick value. It updates the time label
 * with the player's current position. Once the player is no longer playing, it shows the full
 * duration and stops playback.
 */
package app.ui.screens

import android.widget.TextView
import app.base.ViewIds
import com.torroren.base.ui.PlayAudioActivity
import io.reactivex.functions.Consumer

class PlaybackTickConsumer(val activity: PlayAudioActivity): Consumer<Long> {

    override fun accept(t: Long) {
        // With no player there is nothing to show, so playback is stopped and the tick ends here.
        if (activity.player == null) {
            activity.stopPlaying()
            return
        }

        activity.findViewById<TextView>(ViewIds.time).apply {
            text = activity.formatTime(activity.player?.currentPosition ?: 0)
        }

        // When playback is no longer running, the label switches from the position to the total
        // duration.
        if (activity.player?.isPlaying == false) {
            activity.findViewById<TextView>(ViewIds.time).apply {
                text = activity.formatTime(activity.player?.duration ?: 0)
            }
            activity.stopPlaying()
        }
    }

}
