/*
 * Declares a presenter, bound to SplashView, that reacts only to resume.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface SplashPresenter: MvpPresenter<SplashView> {
    fun onResume()
}
