/*
 * A single button handler for the recording screen that chooses the next step from the current
 * state: record, stop recording, play the take, or stop playing.
 */
package app.ui.screens

import com.torroren.base.ui.RecordAudioActivity

class RecordToggleAction(val activity: RecordAudioActivity): () -> Unit {

    override fun invoke() {
        // Any other state leaves the activity unchanged. For example, a tap while Recording calls
        // stopRecording.
        when (activity.state) {
            RecordAudioActivity.RecordState.ReadyToRecord ->
                activity.startRecording()

            RecordAudioActivity.RecordState.Recording ->
                activity.stopRecording()

            RecordAudioActivity.RecordState.ReadyToPlay ->
                activity.startPlaying()

            RecordAudioActivity.RecordState.Playing ->
                activity.stopPlaying()

            else -> {
                // Nothing to do
            }
        }
    }

}
