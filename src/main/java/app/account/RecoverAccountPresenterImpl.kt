/*
 * Sends a recovery code to the API on the io scheduler and handles the result on the main thread.
 * On success it reloads the current user and then finishes the screen. The invalid-recovery-code
 * HTTP error is shown by the view. The loading dialog is shown before the request and dismissed in
 * onTerminate.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.RecoverAccountView
import app.user.UserManager
import com.torroren.base.model.send.RequestRecoverAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.torroren.base.model.local.ApiError

class RecoverAccountPresenterImpl : BasePresenter<RecoverAccountView>(), app.ui.contract.RecoverAccountPresenter {

    override fun recoverAccount(code: String) {
        view?.showLoadingDialog()
        UserManager.apiService.recoverAccount(RequestRecoverAccount(code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(init = {
                success {
                    // getMe calls finishActivityWithSuccess only from the userMe callback, so the
                    // screen closes after the user is reloaded, not as soon as recovery succeeds.
                    getMe()
                }

                httpException {
                    if (it?.code == ApiError.INVALID_RECOVERY_CODE) {
                        view?.showInvalidRecoveryCode()
                        return@httpException true
                    }
                    // True is returned only for the invalid-code case handled above; every other
                    // HTTP error returns false.
                    return@httpException false
                }
            }, onTerminate = {
                view?.dismissLoadingDialog()
            })
    }

    fun getMe() {
        UserManager.userMe({ view?.finishActivityWithSuccess() })
    }

    override fun onAttach(view: RecoverAccountView) {
        super.onAttach(view)
        view.initView()
    }
}
