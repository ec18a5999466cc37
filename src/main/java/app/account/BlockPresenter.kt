/*
 * Drives the blocked-account screen. On attach it sets up the view. On each resume it fetches the
 * remaining block time and, separately, reloads the current user; either check can send the view
 * to the main screen once the account is no longer blocked. The block-time request runs on the io
 * scheduler and delivers its result on the Android main thread.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.SplashView
import app.ui.contract.SplashPresenter
import app.user.UserManager
import com.torroren.base.model.recv.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.torroren.base.model.local.ApiError

class BlockPresenter : BasePresenter<SplashView>(), SplashPresenter {

    override fun onResume() {

        UserManager.apiService.getBlockRemainTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeApi {
                    success {
                        view?.updateView(it.until)
                    }
                    // Error 2008 is handled by going to the main screen
                    httpException {
                        // A null exception or any other code makes the comparison fail, so the
                        // handler returns false.
                        if (it?.code == ApiError.NOT_BLOCKED_USER) {
                            view?.goToMain()
                            true
                        } else {
                            false
                        }
                    }
                }
        UserManager.userMe( {
            if (it.status != User.UserStatus.BLOCKED.value){
                view?.goToMain()
            }
        })
    }

    override fun onAttach(view: SplashView) {
        super.onAttach(view)

        view.initView()
    }

}
