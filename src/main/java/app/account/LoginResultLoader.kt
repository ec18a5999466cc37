package app.account

import app.api.ResultBuilder
import app.prefs.AppSettings
import app.user.UserManager
import com.torroren.base.model.recv.User

class LoginResultLoader(private val presenter: SignInPresenter) : (ResultBuilder<User>) -> Unit {

    override fun invoke(builder: ResultBuilder<User>) {
        builder.success {
            // The user, id and token are stored before routing, so a blocked account is saved as
            // well.
            UserManager.user = it
            AppSettings.setUserId(it.id)
            AppSettings.setAuthToken(it.authToken)
            when (it.status) {
                User.UserStatus.BLOCKED.value -> {
                    presenter.view?.goToBlock()
                }
                else -> {
                    presenter.view?.goToMain()
                }
            }
        }
        // Every HTTP error is marked handled; 1002 goes to upgrade, 1000 and 2001 to sign-up, and
        // any other code shows the no-network view.
        builder.httpException { exception ->
            when (exception?.code) {
                1002 -> {
                    presenter.view?.goToUpgrade()
                }

                1000, 2001 -> {
                    presenter.view?.goToSignUp()
                }
                else -> {
                    presenter.view?.showNoNetwork()
                }
            }
            true
        }
        builder.nonHttpException {
            presenter.view?.showNoNetwork()
            true
        }
    }
}
