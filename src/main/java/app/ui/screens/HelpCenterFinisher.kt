package app.ui.screens

import com.torroren.base.ui.HelpCenterActivity
import io.reactivex.functions.Consumer

// closes the help center screen when an event arrives
class HelpCenterFinisher(private val activity: HelpCenterActivity) : Consumer<Unit> {
  /**
   * Each event closes the screen; later events call finish again.
   */
  override fun accept(t: Unit) {
    activity.finish()
  }
}
