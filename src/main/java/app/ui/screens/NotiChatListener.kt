package app.ui.screens

import android.widget.CompoundButton
import app.prefs.AppSettings

// stores the chat-notification switch state in the settings
object NotiChatListener : CompoundButton.OnCheckedChangeListener {
  /**
   * Persists every check change, including ones triggered when the switch is restored.
   */
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    AppSettings.setNotiChat(isChecked)
  }
}
