/*
 * Zero-argument callback opening the privacy policy through the given activity.
 */
package app.ui.screens

import com.torroren.base.ui.LegalActivity

class LegalPrivacyPolicyAction(
    private val activity: LegalActivity
) : () -> Unit {

    override fun invoke() {
        activity.openPrivacyPolicy()
    }
}
