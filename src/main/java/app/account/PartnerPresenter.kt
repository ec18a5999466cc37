/*
 * Presents a partner's profile. On attach it sets up the view, shows the partner and requests the
 * partner's detail, which UserInfoSubscriber writes back into userImageList. Favorite toggling and
 * chat-room creation each call the API on the io scheduler and observe on the main thread. Each
 * shows a loading dialog before the call and dismisses it in onTerminate. Favorite state is read
 * from, and after a success written to, the local cache in UserManager.cacheDataHelper.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.PartnerProfilePresenter
import app.ui.contract.PartnerProfileView
import app.user.UserManager
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.UserImage
import com.torroren.base.model.send.RequestCreateChatRoom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.torroren.base.model.local.ApiError

class PartnerPresenter(
        override var partner: Partner,
        val isChatting: Boolean
) : BasePresenter<PartnerProfileView>(), PartnerProfilePresenter {

    /**
     * Empty until UserInfoSubscriber assigns it after a successful detail load; imageList reads it
     * on every access.
     */
    var userImageList : List<UserImage> = emptyList()
    override val imageList: List<UserImage>
        get() = userImageList

    /**
     * Matches by id against the cached local favorites; a null partner yields false.
     */
    fun isLocalFavorite(partner: Partner?): Boolean =
            partner?.let { UserManager.cacheDataHelper.localFavoriteList.any { item -> it.id == item.id } } ?: false

    override fun getRegionList() {
        // If no region has the partner's regionId, the view is not updated.
        UserManager.getRegionList(true){
            it.find { region ->  region.id == partner.regionId }?.let {region
                -> view?.updateRegion(partner, region)
            }
        }
    }

    override fun sendMessage(message: String) {
        sendMessage(message, partner)
    }

    override fun showPartnerMessage() {
        view?.showSendMessage(partner)
    }

    override fun showReportPartner() {
        view?.showReportPartner(partner)
    }

    override fun updateFavorite() {
        // Captured before the request, so the success branch knows which cache operation to apply
        // and sends the view the flipped state; for example, deleting a favorite sends false.
        val isDeleted = isLocalFavorite(partner)

        val api = if (isLocalFavorite(partner))
            UserManager.apiService.deleteFavorite(partner.id)
        else UserManager.apiService.registerFavorite(partner.id)

        view?.showLoadingDialog()
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { view?.updateFavorite(isDeleted) }
                .subscribeApi(onTerminate = {
                    view?.dismissLoadingDialog()
                }) {
                    success {
                        if (isDeleted)
                            UserManager.cacheDataHelper.deleteLocalFavorite(partner)
                        else UserManager.cacheDataHelper.addLocalFavorite(partner)
                        view?.updateFavorite(!isDeleted)
                    }
                    httpException {
                        // Only these two codes notify the view and return true; any other code, or
                        // a null error, returns false.
                        when (it?.code) {
                            ApiError.NOT_EXIST_USER -> {
                                view?.showNotExistUser()
                                true
                            }
                            ApiError.EXCEED_LIMIT -> {
                                view?.showExceedLimit()
                                true
                            }
                            else -> false
                        }
                    }
                }
    }

    override fun onAttach(view: PartnerProfileView) {
        super.onAttach(view)
        // initView runs before updatePartner, and both run before the detail request is sent.
        view.initView(isChatting)

        view.updatePartner(partner)

        UserManager.apiService
                .getUserInfo(partner.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeApi(init = UserInfoSubscriber(this))
    }

    override fun sendMessage(message: String, partner: Partner) {
        view?.showLoadingDialog()
        UserManager.apiService
                .createChatRoom(RequestCreateChatRoom(partner.id, message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeApi(onTerminate = {
                    view?.dismissLoadingDialog()
                }) {
                    success { chatRoom ->
                        view?.sendMessageSuccess(chatRoom)
                    }
                    httpException {
                        when (it?.code) {
                            // An existing room returns true without any view call, unlike
                            // INSUFFICIENT_POINT, which shows a message first.
                            ApiError.EXIST_CHAT_ROOM -> true
                            ApiError.INSUFFICIENT_POINT -> {
                                view?.showInsufficientPoint()
                                true
                            }
                            else -> false
                        }
                    }
                }
    }
}
