/*
 * Declares the callbacks for profile editing: warnings, save success, region picking and updates,
 * loading state, user refresh and failed image sends.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.User

interface EditProfileView : MvpView {
    fun initView()
    fun showWarnDialog()
    fun updateMyInfoSuccess()
    fun showRegionList(selectedRegion: Region?, regionList: List<Region>)
    fun showNeedRegion()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun updateUser(user: User)
    fun updateRegion(regionName: String)
    fun sendImageFail()
}
