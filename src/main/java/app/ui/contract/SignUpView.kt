/*
 * Declares the sign-up callbacks: entering main, a time limit notice, region picking, a missing
 * region and loading.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.Region

interface SignUpView : MvpView {
    fun initView()
    fun goToMain()
    fun showSignUpLimitTime()
    fun showRegionList(selectedRegion: Region?, regionList: List<Region>)
    fun showNeedRegion()
    fun showLoadingDialog()
    fun dismissLoadingDialog()

}
