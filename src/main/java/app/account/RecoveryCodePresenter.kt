/*
 * Requests a recovery code for this device as soon as the view attaches, and shows the code in the
 * view. A loading dialog is shown before the request and dismissed through the onTerminate
 * callback passed to subscribeApi. The request runs on the io scheduler and the result arrives on
 * the main thread.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.VerificationView
import app.ui.contract.VerificationPresenter
import app.user.UserManager
import com.torroren.base.model.send.RequestGenerateRecoveryCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecoveryCodePresenter : BasePresenter<VerificationView>(), VerificationPresenter {
    override fun onAttach(view: VerificationView) {
        super.onAttach(view)
        view.initView()
        this.view?.showLoadingDialog()
        // The request carries UserManager's device identity.
        UserManager.apiService.generateRecoveryCode(RequestGenerateRecoveryCode(UserManager.deviceIdentity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeApi(onTerminate = {
                    this@RecoveryCodePresenter.view?.dismissLoadingDialog()
                }) {
                    success {
                        this@RecoveryCodePresenter.view?.updateCode(it.code)
                    }
                }
    }

}
