/*
 * A play/stop button handler for the playback screen. It starts playing when the screen is ready,
 * stops when it is playing, and ignores taps in any other state.
 */
package app.ui.screens

import com.torroren.base.ui.PlayAudioActivity

class TogglePlaybackAction(val activity: PlayAudioActivity): () -> Unit {

    override fun invoke() {
        when (activity.state) {
            PlayAudioActivity.PlaybackState.ReadyToPlay ->
                activity.startPlaying()

            PlayAudioActivity.PlaybackState.Playing ->
                activity.stopPlaying()

            else -> {
                // Nothing to do
            }
        }
    }

}
