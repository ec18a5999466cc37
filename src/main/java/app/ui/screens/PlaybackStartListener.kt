/*
 * Starts the activity's player as soon as a MediaPlayer reports that it is prepared; the mp
 * argument is not used.
 */
package app.ui.screens

import android.media.MediaPlayer
import com.torroren.base.ui.PlayAudioActivity

class PlaybackStartListener(val activity: PlayAudioActivity): MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        activity.player?.start()
    }

}
