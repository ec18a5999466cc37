/*
 * A no-argument callback that closes the audio playback activity.
 */
package app.ui.screens

import com.torroren.base.ui.PlayAudioActivity

class FinishPlaybackAction(val activity: PlayAudioActivity): () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
