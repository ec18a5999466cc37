/*
 * Moves the help center to page 1 whenever a write-help success event arrives, without reading the
 * event's contents.
 */
package app.ui.screens

import com.torroren.base.model.event.WriteHelpSuccessEvent
import com.torroren.base.ui.HelpCenterActivity
import io.reactivex.functions.Consumer

class WriteHelpSuccessConsumer(
  private val activity: HelpCenterActivity
) : Consumer<WriteHelpSuccessEvent> {
  override fun accept(event: WriteHelpSuccessEvent?) {
    activity.moveToPage(1)
  }
}
