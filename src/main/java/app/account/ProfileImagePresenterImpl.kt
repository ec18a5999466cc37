/*
 * Drives a screen that pages through other users' profile images and lets the user message one of
 * them. Attaching prepares the view and loads the first page; later pages use the last partner's
 * accessAt as a cursor. friendLoading blocks overlapping list requests and hasMore stops paging
 * after an empty page. Each request shows the loading dialog, hides it in onTerminate, and
 * delivers results on the main thread.
 */
package app.account

import app.api.subscribeApi
import app.base.BaseApplication
import app.config.AppConstants
import app.dialog.BasePresenter
import app.extensions.getSelectedLanguage
import app.extensions.toast
import app.ui.contract.ProfileImagePresenter
import app.ui.contract.SendMessageView
import app.user.UserManager
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.UserImage
import com.torroren.base.model.send.RequestCreateChatRoom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.torroren.base.model.local.ApiError

class ProfileImagePresenterImpl : BasePresenter<SendMessageView>(), ProfileImagePresenter {

    /**
     * True while a list request is in flight; onTerminate clears it, so it is reset after success
     * or failure.
     */
    private var friendLoading = false
    /**
     * Set from each successful page; a null lastPartner ignores it, so a first-page load still
     * runs.
     */
    private var hasMore = true

    override fun onAttach(view: SendMessageView) {
        super.onAttach(view)
        view.initView()
        view.initBus()
        getFriendList(null)
    }

    /**
     * Passes only the first image of the user's details to the callback; with no images the
     * callback is skipped and a toast is shown instead.
     */
    override fun getFirstImage(id: String, successCallback: (UserImage) -> Unit) {
        view?.showLoadingDialog()
        UserManager.apiService.getUserInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(
                onTerminate = {
                    view?.dismissLoadingDialog()
                }
            ) {
                success { detail ->
                    if (detail.images.isNotEmpty()) {
                        successCallback.invoke(detail.images[0])
                    } else {
                        BaseApplication.instance.toast("사진이 없는듯?")
                    }
                }
            }
    }

    override fun getFriendList(lastPartner: Partner?) {

        // Example: a call made while a page is loading returns here; after an empty page, calls
        // with a partner return, but getFriendList(null) still reloads.
        if (friendLoading || (lastPartner != null && !hasMore)) {
            return
        }

        friendLoading = true

        view?.showLoadingDialog()

        // accessAt is null for the first page, and gender is null when no filter is selected.
        UserManager.apiService.getUserImageList(
            accessAt = lastPartner?.accessAt,
            size = LOAD_SIZE,
            language = getSelectedLanguage(AppConstants.LANGUAGE_LIST),
            gender = UserManager.cacheDataHelper.selectedGenderFilter?.value
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(
                onTerminate = {
                    friendLoading = false
                    view?.dismissLoadingDialog()
                }
            ) {
                success {
                    // Example: with LOAD_SIZE 30, a page of 12 still leaves hasMore true; only an
                    // empty page stops further loads.
                    hasMore = it.isNotEmpty()
                    // The first page replaces the view's list, and later pages are appended.
                    if (lastPartner == null) {
                        view?.setFriendList(it)
                    } else {
                        view?.addFriendList(it)
                    }
                }
                httpException {
                    when (it?.code) {
                        // Only this code returns true; every other code returns false.
                        ApiError.CANNOT_USE_GENDER_FILTER -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
    }

    override fun sendMessage(message: String, partner: Partner) {
        view?.showLoadingDialog()
        // Creates a chat room with the partner that carries the message, and passes the result to
        // the view on success.
        UserManager.apiService
            .createChatRoom(RequestCreateChatRoom(partner.id, message))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(
                onTerminate = {
                    view?.dismissLoadingDialog()
                }
            ) {
                success {
                    view?.sendMessageSuccess(it)
                }
                httpException {
                    when (it?.code) {
                        // An existing room and a lack of points return true, the latter after
                        // prompting the view; every other code returns false.
                        ApiError.EXIST_CHAT_ROOM -> {
                            true
                        }
                        ApiError.INSUFFICIENT_POINT -> {
                            view?.showInsufficientPoint()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
    }


    companion object {
        /**
         * Number of items asked for in each list request.
         */
        const val LOAD_SIZE = 30

        const val SHOW_FULL_AD_COUNT = 10
    }
}
