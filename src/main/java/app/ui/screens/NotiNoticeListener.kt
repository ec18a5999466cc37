package app.ui.screens

import android.widget.CompoundButton
import app.prefs.AppSettings

// stores the notice-notification switch state in the settings
object NotiNoticeListener : CompoundButton.OnCheckedChangeListener {
  /**
   * Each toggle immediately persists the new value, with no debounce or confirmation.
   */
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    AppSettings.setNotiNotice(isChecked)
  }
}
