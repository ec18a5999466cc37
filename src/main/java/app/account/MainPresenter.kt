/*
 * Drives the main screen for an AdView. On attach it sets up the view, requests the Firebase
 * instance id through TokenListener, and may prompt for an app review. On each resume it reloads
 * the current user and, after the first resume, checks whether a full-screen chat ad is due. Ad
 * pacing is kept in AppSettings as a chat-enter counter that must reach SHOW_FULL_AD_COUNT and a
 * last-shown timestamp that blocks ads for one minute; the success and failure callbacks update
 * these.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.extensions.deviceLanguage
import app.prefs.AppSettings
import app.ui.contract.AdPresenter
import app.ui.contract.AdView
import app.user.UserManager
import com.torroren.base.model.event.ShowFullScreenAdEvent
import com.torroren.base.model.recv.User
import com.torroren.base.model.send.RequestUpdatePushToken
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainPresenter : BasePresenter<AdView>(), AdPresenter {
    companion object {
        const val LOAD_SIZE = 50
        const val APP_REVIEW_SHOWN_COUNT = 5
        const val SHOW_FULL_AD_COUNT = 10
    }

    var resumeCount: Int = 0
    private var disposable: Disposable? = null
    override fun setReadAdultNotice(read: Boolean) {
        AppSettings.setReadAdultNotice(read)
    }

    override fun onAttach(view: AdView) {
        super.onAttach(view)
        view.run {
            initView()
            initBus()
            initAds()
        }
        // Get token
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(TokenListener(this))

        // show app review
        val lastShown = AppSettings.getAppCreateCount()
        // The launch count is read before it is incremented, so a stored count of 5 prompts on
        // this launch and then becomes 6; a count of 0 never prompts, and once a review is marked
        // shown it never prompts again.
        if (!AppSettings.getShownAppReview() && lastShown != 0 && lastShown % APP_REVIEW_SHOWN_COUNT == 0)
            this.view?.showAppReview()
        AppSettings.setAppCreateCount(AppSettings.getAppCreateCount() + 1)
    }

    var hasMore = true

    override fun showFullScreenAdFail(type: ShowFullScreenAdEvent.Type) {
        when (type) {
            // A failed chat ad sets the counter straight to the threshold, so the next check is
            // already due and is held back only by the one-minute and language gates.
            ShowFullScreenAdEvent.Type.Chat -> AppSettings.setChatEnterCount(SHOW_FULL_AD_COUNT)
            else -> {}
        }
    }

    override fun showFullScreenAdSuccess() {
        AppSettings.setLastSeenFullAdTime(System.currentTimeMillis())
    }

    override fun checkCountAndShowAd(type: ShowFullScreenAdEvent.Type) {
        // Nothing is shown within 60 seconds of the last successful full ad, which
        // showFullScreenAdSuccess records, and nothing is shown when the device language is "ko".
        if (System.currentTimeMillis() - AppSettings.getLastSeenFullAdTime() < 60000L) return
        if (deviceLanguage == "ko") return

        when (type) {
            ShowFullScreenAdEvent.Type.Chat -> {
                if (AppSettings.getChatEnterCount() >= SHOW_FULL_AD_COUNT) {
                    view?.showFullAd(type)
                    // The counter is reset as soon as the ad is requested; if it then fails,
                    // showFullScreenAdFail puts it back at the threshold.
                    AppSettings.setChatEnterCount(0)
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        getMe()
        // The first resume follows attach, so no ad is checked on first entry, only on later
        // returns to the screen.
        if (resumeCount > 0)
            checkCountAndShowAd(ShowFullScreenAdEvent.Type.Chat)
        resumeCount++
    }

    override fun getRegionList() {
        UserManager.getRegionList(true) {}
    }

    override fun getMe() {
        UserManager.userMe({
            if (it.status == User.UserStatus.BLOCKED.value) view?.goToBlock() else view?.updateUser(it)

            // The ticket-done notice is shown once, because the purchase flag is cleared right
            // after it appears.
            if (AppSettings.isTicketPurchased() && !it.isUsingTicket()) {
                view?.showTicketDone()
                AppSettings.setIsTicketPurchased(false)
            }
        }, {
            view?.showNoNetwork()
        })
    }

    fun updatePushToken(token: String) {
        UserManager.apiService.updatePushToken(RequestUpdatePushToken(token))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeApi {
                success {
                    AppSettings.setAuthToken(it.authToken)
                }
                httpException { true }
                nonHttpException { true }
            }
    }

    override fun onDetach() {
        disposable?.dispose()
        super.onDetach()
    }
}
