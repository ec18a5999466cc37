/*
 * Loads the friend list one page at a time and handles the notice banners, the purchase of the
 * gender filter and starting a chat with a partner. getFriendList uses the last partner's accessAt
 * as the paging cursor, and sends the selected gender filter and, when the region feature is on,
 * the selected region. isFriendLoading, hasMore and selectedRegion are shared state: updateRegion
 * and onAttach set or read them before they reload the first page. When the region feature is on,
 * onAttach waits for the region list before it loads the first page.
 */
package app.account

import android.net.Uri
import app.api.subscribeApi
import app.base.BaseApplication
import app.config.AppConstants
import app.dialog.BasePresenter
import app.extensions.getSelectedLanguage
import app.extensions.toUri
import app.permission.EventBus
import app.ui.contract.FriendListView
import app.user.UserManager
import com.torroren.base.model.event.GenderChangedEvent
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.EventNotice
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.User
import com.torroren.base.model.send.RequestCreateChatRoom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.torroren.base.model.local.ApiError

class FriendListPresenter : BasePresenter<FriendListView>(), app.ui.contract.FriendListPresenter {

    companion object {
        /**
         * Page size sent as the limit to both user list endpoints.
         */
        const val LOAD_SIZE = 30
    }

    /**
     * Stops a second friend list request while one is running; onTerminate sets it back to false.
     */
    private var isFriendLoading = false
    private var selectedRegion: Region? = null
    /**
     * Only stops next-page requests; a reload with a null cursor ignores it.
     */
    private var hasMore = true

    /**
     * The first entry is the banner that onClickNotice opens and onClickNoticeClose removes.
     */
    var noticeBannerList : MutableList<EventNotice> = mutableListOf()

    // 친구 리스트 방문객 성별 변경
    override fun changeGender(gender : Gender?) {
        // Picking the filter that is already active does nothing: the view is not updated and no
        // event is posted.
        if(UserManager.cacheDataHelper.selectedGenderFilter == gender) return

        // The filter is applied only if the user's genderFilter flag is set; otherwise the view
        // asks for it.
        val getMe = { user : User ->
            if (!user.genderFilter) {
                view?.showNeedGenderFilter()
            } else {
                // EventBus - 성별변경
                view?.changeGender(gender)
                UserManager.cacheDataHelper.selectedGenderFilter = gender
                EventBus.post(GenderChangedEvent())
            }
        }
        // Uses the cached user when there is one; otherwise it fetches the user and runs the same
        // check in the callback.
        UserManager.user?.let {
            getMe(it)
        } ?: run {
            UserManager.userMe({ getMe(it) })
        }
    }

    // 성별변경권 구매
    override fun enableGenderFilter() {
        view?.showLoadingDialog()
        // onTerminate dismisses the loading dialog on success and on failure alike.
        UserManager.apiService.requestGenderFilterItem()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeApi(null, onTerminate = {
            view?.dismissLoadingDialog()
        }) {
            success {
                // Fetches the user again so the cached genderFilter flag matches the purchase.
                getMe()
                view?.enableGenderFilterSuccess()
            }

            httpException {
                // Returns true for 6001 and 4000 and false for any other code.
                when (it?.code) {
                    6001 -> {
                        getMe()
                        view?.showAlreadyPurchasedItem()
                    }
                    4000 -> view?.showInsufficientPoint()
                    else -> return@httpException false
                }
                return@httpException true
            }
        }
    }

    // 나라 설정
    override fun getAndShowRegionList() {
        if (!BaseApplication.instance.config.isNeedRegion) return

        UserManager.getRegionList { regionList ->
            val newRegionList = mutableListOf<Region>()
            // GlobalRegion always comes first, so a server list [A, B] is shown as [Global, A, B].
            newRegionList.add(Region.GlobalRegion)
            newRegionList.addAll(regionList)

            view?.showRegionList(selectedRegion, newRegionList)
        }
    }

    // 즐겨찾기 리스트
    override fun getFavoriteList() {
        UserManager.apiService.getFavoriteList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeApi {
            success {
                // Replaces the cached favorites with a mutable copy of the response.
                UserManager.cacheDataHelper.localFavoriteList = it.toMutableList()
            }
        }
    }

    // 친구 리스트
    override fun getFriendList(lastPartner : Partner?) {
        if (BaseApplication.instance.config.TEST) {


        }

        // Once hasMore is false, next-page calls return here, but a reload with a null cursor
        // still goes ahead unless a request is running.
        if ((null != lastPartner && !hasMore) || isFriendLoading) {
            return
        }
        // Set before the request, so any call made during loading returns at the check above.
        isFriendLoading = true

        view?.showLoadingDialog()

        // 지역기능이 켜져있는경우 해당 지역 유저 호출
        val api = if (BaseApplication.instance.config.isNeedRegion) {
            // A null selection or GlobalRegion sends a null region.
            val region = selectedRegion?.let {
                if (it.id != Region.GlobalRegion.id) {
                    it.id
                } else {
                    null
                }
            }
            // The cursor is lastPartner's accessAt, which is null for the first page.
            UserManager.apiService.getRegionUserList(
                lastPartner?.accessAt,
                LOAD_SIZE,
                getSelectedLanguage(AppConstants.LANGUAGE_LIST),
                UserManager.cacheDataHelper.selectedGenderFilter?.value,
                region
            )
        }
        // 일반적인 친구 유저리스트
        else {
            UserManager.apiService.getUserList(
                lastPartner?.accessAt,
                LOAD_SIZE,
                getSelectedLanguage(AppConstants.LANGUAGE_LIST),
                UserManager.cacheDataHelper.selectedGenderFilter?.value
            )
        }
        api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(
            null,
            onTerminate = {
                isFriendLoading = false
                view?.dismissLoadingDialog()
            }
        ) {
            success {
                // A non-empty page keeps hasMore true even if it has fewer than LOAD_SIZE entries,
                // so one more request is needed to reach an empty page.
                hasMore = it.isNotEmpty()

                // A null cursor replaces the list; otherwise the page is appended.
                if (lastPartner == null) {
                    view?.setFriendList(it)
                } else {
                    view?.addFriendList(it)
                }
            }

            httpException {
                // 2009 응답 시 선택된 성별 필터 해제
                if (it?.code == ApiError.CANNOT_USE_GENDER_FILTER) {
                    UserManager.cacheDataHelper.selectedGenderFilter = null
                    view?.setGender(null)
                    return@httpException true
                } else {
                    return@httpException false
                }
            }
        }
    }

    /**
     * Fetches the current user with an empty callback.
     */
    fun getMe() {
        UserManager.userMe({ })
    }

    override fun onClickNotice() {
        if (noticeBannerList.count() > 0) {
            val url = noticeBannerList[0].url
            // A null url gives a null uri, which goes to showWebPage.
            val uri = if(null != url) url.toUri() else null

            with (uri) {
                // Only a non-null uri whose scheme starts with "bm" opens as a deep link.
                if (this == null || scheme?.startsWith("bm") != true) {
                    view?.showWebPage(this)
                } else {
                    view?.showDeepLink(this)
                }
            }
        }
    }

    override fun onClickNoticeClose() {
        // Drops the current banner so the next one, or null when none are left, is shown.
        if(noticeBannerList.count() > 0) noticeBannerList.removeAt(0)
        view?.updateNotice(noticeBannerList.firstOrNull())
    }

    override fun sendMessage(message: String, partner: Partner) {
        view?.showLoadingDialog()
        UserManager.apiService
            .createChatRoom(RequestCreateChatRoom(partner.id, message))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(
            null,
            onTerminate = {
                view?.dismissLoadingDialog()
            }
        ) {
            success { response: ChatRoom -> view?.sendMessageSuccess(response) }

            httpException {
                // EXIST_CHAT_ROOM falls through to return true without a view call;
                // INSUFFICIENT_POINT shows a message; other codes return false.
                when (it?.code) {
                    // 3003은 별도 표시 없이 처리된 것으로 간주
                    ApiError.EXIST_CHAT_ROOM -> Unit
                    ApiError.INSUFFICIENT_POINT -> {
                        view?.showInsufficientPoint()
                        return@httpException true
                    }
                    else -> return@httpException false
                }
                return@httpException true
            }
        }
    }

    override fun updateRegion(selectedRegion: Region) {
        // Set before the reload so getFriendList reads the new region; if a request is already
        // running, the reload is skipped.
        this.selectedRegion = selectedRegion

        view?.updateRegion(selectedRegion)
        getFriendList(null)
    }

    override fun onAttach(view: FriendListView) {
        super.onAttach(view)

        // The view is set up before any request is made.
        view.initView()
        view.initBus()

        // With the region feature on, the first page waits below until selectedRegion is restored.
        if (!BaseApplication.instance.config.isNeedRegion) getFriendList(null)

        UserManager.apiService.getNoticeEvents()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeApi(init = NoticeLoader(this))

        if (BaseApplication.instance.config.isNeedRegion) {
            UserManager.getRegionList {
                // Uses the region whose id matches the cached user's regionId; if none matches, or
                // there is no user, it is null and requests go out without a region.
                selectedRegion = it.firstOrNull { region -> region.id ==  UserManager.user?.regionId}
                getFriendList(null)
            }
        }
    }
}
