package app.ui.screens

import android.widget.CompoundButton
import app.prefs.AppSettings

// stores the hide-gender-filter switch state in the settings
object HideGenderFilterListener : CompoundButton.OnCheckedChangeListener {
  /**
   * Writes the setting on every toggle, including changes made programmatically.
   */
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    AppSettings.setHideGenderFilter(isChecked)
  }
}
