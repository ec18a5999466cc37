/*
 * Declares the presenter half of an ad screen contract, bound to AdView, covering user loading,
 * full-screen ad outcomes and region loading.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.event.ShowFullScreenAdEvent

interface AdPresenter : MvpPresenter<AdView> {
    fun getMe()
    fun showFullScreenAdSuccess()
    fun showFullScreenAdFail(type: ShowFullScreenAdEvent.Type)
    fun checkCountAndShowAd(type: ShowFullScreenAdEvent.Type)
    fun getRegionList()
    fun onResume()
    fun setReadAdultNotice(read: Boolean)
}
