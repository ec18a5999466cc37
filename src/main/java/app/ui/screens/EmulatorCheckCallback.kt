package app.ui.screens

import com.torroren.pinkchat.R
import app.extensions.toast
import com.framgia.android.emulator.EmulatorDetector
import kotlinx.android.synthetic.main.activity_sign_up.nickname

/**
 * Signs up once the emulator check has passed; on an emulator the user is told sign-up is refused.
 */
class EmulatorCheckCallback(private val activity: SignUpActivity) : EmulatorDetector.OnEmulatorDetectorListener {
    override fun onResult(isEmulator: Boolean) {
        // The result may arrive off the main thread, and the toast and the nickname view need the
        // UI thread.
        activity.runOnUiThread {
            if (isEmulator) {
                activity.toast(R.string.sign_up_emulator_warn)
            } else {
                activity.presenter?.signUp(activity.nickname.text.trim().toString(), activity.selectedGender, activity.selectedAge)
            }
        }
    }
}
