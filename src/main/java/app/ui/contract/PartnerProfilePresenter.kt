/*
 * Declares the presenter for a partner profile, bound to PartnerProfileView, covering favorite,
 * messaging, reporting and region loading.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.UserImage

interface PartnerProfilePresenter : MvpPresenter<PartnerProfileView> {
    var partner: Partner
    fun getRegionList()
    fun updateFavorite()
    fun sendMessage(message: String)
    /**
     * Overload that names its recipient, unlike the one above, which takes none.
     */
    fun sendMessage(message: String, partner: Partner)
    fun showPartnerMessage()
    fun showReportPartner()
    val imageList: List<UserImage>
}
