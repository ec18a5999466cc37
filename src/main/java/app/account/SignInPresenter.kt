/*
 * Signs the device in as soon as the intro view attaches. After the view is set up and the deep
 * link is saved, a loading dialog is shown and the device identity is sent on the io scheduler.
 * LoginResultLoader handles the result, and LoginDismissLoading clears the loading on the main
 * thread.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.IntroPresenter
import app.ui.contract.IntroView
import app.user.UserManager
import com.torroren.base.model.send.RequestSignIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInPresenter : BasePresenter<IntroView>(), IntroPresenter {
    override fun onAttach(view: IntroView) {
        super.onAttach(view)
        view.run {
            initView()
            saveDeepLink()
        }
        
        this.view?.showLoadingDialog()
        UserManager.apiService.signIn(RequestSignIn(UserManager.deviceIdentity))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeApi(
                init = LoginResultLoader(this),
                onTerminate = LoginDismissLoading(this)
            )
    }
}
