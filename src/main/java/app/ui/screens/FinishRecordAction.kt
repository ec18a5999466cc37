/*
 * A no-argument callback that closes the audio recording activity.
 */
package app.ui.screens

import com.torroren.base.ui.RecordAudioActivity

class FinishRecordAction(val activity: RecordAudioActivity): () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
