/*
 * A callable that hides the sign-in view's loading dialog, and does nothing when no view is set.
 */
package app.account

class LoginDismissLoading(private val presenter: SignInPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view?.dismissLoadingDialog()
    }
}
