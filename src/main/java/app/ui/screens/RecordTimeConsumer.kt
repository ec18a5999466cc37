/*
 * Counts recording time: each emission adds one second to the activity's elapsed total and shows
 * the formatted total in the time view. Once the total passes 60,000 ms, it shows a warning toast
 * and stops recording.
 */
package app.ui.screens

import android.widget.TextView
import app.base.StringResources
import app.base.ViewIds
import app.extensions.toast
import com.torroren.base.ui.RecordAudioActivity
import io.reactivex.functions.Consumer

class RecordTimeConsumer(
  private val activity: RecordAudioActivity
) : Consumer<Long> {
  /**
   * The emitted value is unused; if elapsedMillis starts at 0, the 61st emission, at 61,000 ms, is
   * the first to stop recording.
   */
  override fun accept(t: Long?) {
    activity.elapsedMillis += 1000
    activity.findViewById<TextView>(ViewIds.time).text =
        with(activity) { elapsedMillis.formatElapsedTime() }

    if (activity.elapsedMillis > 60 * 1000) {
        activity.toast(StringResources.warn_limit_record_time)
        activity.stopRecording()
    }
  }
}
