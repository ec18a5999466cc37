/*
 * Stateless singleton that stores each toggle's checked state through AppSettings.setNotiEtc.
 */
package app.ui.screens

import android.widget.CompoundButton
import app.prefs.AppSettings

object NotificationToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.setNotiEtc(isChecked)
    }
}
