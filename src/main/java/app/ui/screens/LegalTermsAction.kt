/*
 * Zero-argument callback opening the terms through the given activity.
 */
package app.ui.screens

import com.torroren.base.ui.LegalActivity

class LegalTermsAction(
    private val activity: LegalActivity
) : () -> Unit {

    override fun invoke() {
        activity.openTerms()
    }
}
