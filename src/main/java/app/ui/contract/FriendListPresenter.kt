/*
 * Declares the presenter for a friend list, bound to FriendListView, covering paging, region and
 * gender filters, favorites, sending a first message and notice clicks.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region

interface FriendListPresenter : MvpPresenter<FriendListView> {
    /**
     * A null last partner asks for the first page.
     */
    fun getFriendList(lastPartner: Partner?)
    fun getAndShowRegionList()
    fun sendMessage(message: String, friend: Partner)
    fun enableGenderFilter()
    fun updateRegion(region: Region)
    fun getFavoriteList()
    /**
     * Gender is nullable here, so a null value has to be accepted as a valid choice.
     */
    fun changeGender(gender: Gender?)
    fun onClickNotice()
    fun onClickNoticeClose()

}
