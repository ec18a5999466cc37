package app.ui.screens

import com.torroren.base.ui.RecoverAccountBaseActivity
import io.reactivex.functions.Consumer

// closes the recover-account screen when an event arrives
class RecoverAccountFinisher(private val activity: RecoverAccountBaseActivity) : Consumer<Unit> {
  /**
   * Finishes on every event, so repeated clicks just repeat the finish call.
   */
  override fun accept(t: Unit) {
    activity.finish()
  }
}
