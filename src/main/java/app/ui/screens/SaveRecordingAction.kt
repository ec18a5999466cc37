/*
 * A save handler for the recording screen. If nothing has been recorded, it shows a toast.
 * Otherwise it returns the recorded file name as an OK result and closes the screen.
 */
package app.ui.screens

import android.app.Activity.RESULT_OK
import android.content.Intent
import app.base.StringResources
import app.extensions.toast
import com.torroren.base.ui.RecordAudioActivity

class SaveRecordingAction(val activity: RecordAudioActivity): () -> Unit {

    override fun invoke() {
        // Only ReadyToRecord counts as having no recording; every other state, including Recording
        // and Playing, saves.
        when {
            activity.state == RecordAudioActivity.RecordState.ReadyToRecord ->
                    activity.toast(StringResources.no_record_file)

            else -> {
                Intent().apply {
                    // The name goes under the extra key audio_file_name, and whoever reads the
                    // result must use the same key.
                    putExtra("audio_file_name", activity.fileName)
                }.also {
                    activity.setResult(RESULT_OK, it)
                    activity.finish()
                }
            }
        }
    }

}
