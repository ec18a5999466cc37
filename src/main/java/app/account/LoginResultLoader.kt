/*
 * Handles a login response by setting success, HTTP-error and non-HTTP-error callbacks on a
 * ResultBuilder. On success it saves the user, id and auth token, then sends the sign-in view to
 * the block screen or the main screen. HTTP error codes choose the upgrade, sign-up or no-network
 * screen, and any non-HTTP failure shows no-network.
 */
package app.account

import app.api.ResultBuilder
import app.prefs.AppSettings
import app.user.UserManager
import com.torroren.base.model.recv.User
import com.torroren.base.model.local.ApiError

class LoginResultLoader(private val presenter: SignInPresenter) : (ResultBuilder<User>) -> Unit {

    override fun invoke(builder: ResultBuilder<User>) {
        builder.success {
            // The user and credentials are saved before navigating, in both the blocked and the
            // normal case.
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
        builder.httpException { exception ->
            when (exception?.code) {
                ApiError.NEED_UPGRADE -> {
                    presenter.view?.goToUpgrade()
                }

                // An expired token and an unknown user both lead to sign-up.
                ApiError.TOKEN_EXPIRED, ApiError.NOT_EXIST_USER -> {
                    presenter.view?.goToSignUp()
                }
                else -> {
                    presenter.view?.showNoNetwork()
                }
            }
            // Every code, including unlisted ones, returns true after its screen is shown.
            true
        }
        builder.nonHttpException {
            presenter.view?.showNoNetwork()
            true
        }
    }
}
