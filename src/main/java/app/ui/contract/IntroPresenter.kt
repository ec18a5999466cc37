/*
 * Declares a presenter bound to IntroView that adds no methods of its own.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface IntroPresenter : MvpPresenter<IntroView>
