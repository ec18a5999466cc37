/*
 * Declares the callbacks a FriendListPresenter drives: setting and appending friends, region and
 * gender filter state, message send results, loading state, an event popup and notice, point and
 * purchase messages, and opening a deep link or web page.
 */
package app.ui.contract

import android.net.Uri
import app.dialog.MvpView
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.EventNotice
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region

interface FriendListView : MvpView {
    fun initView()
    /**
     * Setting replaces the shown list, while addFriendList below takes a further page.
     */
    fun setFriendList(friendList: List<Partner>)
    fun addFriendList(friendList: List<Partner>)
    fun showRegionList(selectedRegion: Region?, regionList: List<Region>)
    fun sendMessageSuccess(chatRoom: ChatRoom)
    fun showErrorToast()
    fun enableGenderFilterSuccess()
    fun showNeedGenderFilter()
    fun updateAdapterRegionList(list: List<Region>)
    fun updateRegion(region: Region)
    fun showLoadingDialog()
    fun showEventPopup(eventNotice: EventNotice)
    fun showInsufficientPoint()
    fun showAlreadyPurchasedItem()
    /**
     * The deep link Uri is non-null, while showWebPage below accepts null, so only the web page
     * path must cope with a missing address.
     */
    fun showDeepLink(uri: Uri)
    fun showWebPage(uri: Uri?)

    fun dismissLoadingDialog()
    fun changeGender(gender: Gender?)
    fun setGender(gender: Gender?)
    fun initBus()
    /**
     * Accepts a null notice, unlike showEventPopup, which needs one.
     */
    fun updateNotice(eventNotice: EventNotice?)
}
