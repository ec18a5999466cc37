/*
 * finishes the given report screen on each event, such as toolbar navigation clicks.
 */
package app.ui.screens

import io.reactivex.functions.Consumer

class ReportActivityFinisher(private val activity: ReportActivity) : Consumer<kotlin.Unit> {
  override fun accept(t: kotlin.Unit) {
    activity.finish()
  }
}
