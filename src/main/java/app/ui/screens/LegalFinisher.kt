package app.ui.screens

import com.torroren.base.ui.LegalActivity
import io.reactivex.functions.Consumer

// closes the legal screen when an event arrives
class LegalFinisher(private val activity: LegalActivity) : Consumer<Unit> {
  /**
   * Any event closes the screen; a second event only repeats finish.
   */
  override fun accept(t: Unit) {
    activity.finish()
  }
}
