/*
 * Declares a presenter bound to VerificationView that adds no methods of its own.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface VerificationPresenter : MvpPresenter<VerificationView>
