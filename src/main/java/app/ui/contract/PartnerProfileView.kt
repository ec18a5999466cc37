/*
 * Declares the callbacks for a partner profile: images, region, messaging outcomes, favorite
 * state, reporting, loading and a missing user.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region

interface PartnerProfileView : MvpView {
    /**
     * Images arrive here as strings, while PartnerProfilePresenter exposes them as UserImage
     * objects, so a mapping sits between the two.
     */
    fun updateImageList(imageList: List<String>)
    fun initView(enabled: Boolean)
    fun updateRegion(partner: Partner, region: Region)
    fun showSendMessage(partner: Partner)
    fun sendMessageSuccess(chatRoom: ChatRoom)
    fun showInsufficientPoint()
    fun showExceedLimit()
    fun updateFavorite(isFavorite: Boolean)
    fun showReportPartner(partner: Partner)
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun showNotExistUser()
    fun updatePartner(partner: Partner)
}
