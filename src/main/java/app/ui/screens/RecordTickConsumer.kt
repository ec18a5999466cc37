/*
 * On each timer tick, updates the recording screen's time label with the player's position. When
 * the player stops, it ends playback.
 */
package app.ui.screens

import android.widget.TextView
import app.base.ViewIds
import com.torroren.base.ui.RecordAudioActivity
import io.reactivex.functions.Consumer

class RecordTickConsumer(val activity: RecordAudioActivity): Consumer<Long> {

    override fun accept(t: Long) {
        // With no player, playback is stopped and the label is left unchanged.
        if (activity.player == null) {
            activity.stopPlaying()
            return
        }

        activity.findViewById<TextView>(ViewIds.time).apply {
            text = activity.formatTime(activity.player?.currentPosition ?: 0)
        }

        // Unlike the running case, the label keeps the last position shown.
        if (activity.player?.isPlaying == false) {
            activity.stopPlaying()
        }
    }

}
