/*
 * Drives sign-up. The user picks a region from the shared region list, the inputs are checked, and
 * the sign-up request is sent. On success the region and auth token are stored before the app
 * moves to the main screen. isNeedRegion makes a region mandatory, and selectedRegion is kept
 * across calls so the current choice is passed along when the list is shown again.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.permission.AppStamp
import app.prefs.AppSettings
import app.ui.contract.SignUpPresenter as SignUpPresenterContract
import app.ui.contract.SignUpView
import app.user.UserManager
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Region
import com.torroren.base.model.send.RequestSignUp
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SignUpPresenter(val isNeedRegion: Boolean) : BasePresenter<SignUpView>(), SignUpPresenterContract {

    private var selectedRegion: Region? = null

    override fun getAndShowRegionList() {
        UserManager.getRegionList {
            view?.showRegionList(selectedRegion, it)
        }
    }

    override fun setSelectedRegion(region: Region) {
        selectedRegion = region
    }

    override fun signUp(nickName: String, gender: Gender?, age: Int) {
        // A null gender ends the call without telling the view anything.
        gender ?: return

        if (isNeedRegion && selectedRegion == null) {
            view?.showNeedRegion()
            return
        }

        // The loading dialog is dismissed in onTerminate, which runs on success and on failure.
        view?.showLoadingDialog()
        UserManager.apiService.signUp(
            RequestSignUp(
                nickName,
                gender.value,
                age,
                UserManager.deviceIdentity,
                AppStamp.getStamp(),
                selectedRegion?.id
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(onTerminate = {
                view?.dismissLoadingDialog()
            }) {
                success {
                    // selectedRegion is read when the response arrives, and it is null if no
                    // region was chosen.
                    UserManager.cacheDataHelper.userRegion = selectedRegion
                    AppSettings.setAuthToken(it.authToken)
                    view?.goToMain()
                }
                httpException {
                    it?.run {
                        // A non-null error goes to handleSignUpError; a null one returns false.
                        return@httpException handleSignUpError(code)
                    }
                    false
                }
            }
    }

    override fun onAttach(view: SignUpView) {
        super.onAttach(view)
        view.initView()
        UserManager.getRegionList {
            // 리스트를 업데이트한다.
        }
    }

    /**
     * Returns true only for code 2000, after showing the sign-up limit time message; any other
     * code returns false.
     */
    fun handleSignUpError(code: Int): Boolean = when (code) {
        2000 -> {
            view?.showSignUpLimitTime()
            true
        }
        else -> false
    }
}
