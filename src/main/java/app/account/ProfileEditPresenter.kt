/*
 * Presenter for the profile edit screen: it keeps pending age and region choices between view
 * callbacks and sends them, together with nickname and introduction, to UserManager.apiService.
 * Every successful API call stores the returned user through UserManager.setUser before the view
 * is updated. onAttach must run first, because it loads the current user through applyUser, which
 * seeds the age and may resolve the saved region. Image uploads are guarded so only one runs at a
 * time.
 */
package app.account

import app.base.BaseApplication
import app.api.subscribeApi
import app.user.UserManager
import app.extensions.prepareRequestBody
import app.ui.contract.EditProfilePresenter
import app.ui.contract.EditProfileView
import app.dialog.BasePresenter
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.User
import com.torroren.base.model.recv.UserImage
import com.torroren.base.model.send.RequestUpdateMyInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ProfileEditPresenter : BasePresenter<EditProfileView>(), EditProfilePresenter {

    /**
     * Stays 0 until applyUser or updateAge sets it. editProfile compares and sends this value, not
     * one read from the view.
     */
    private var age: Int = 0

    /**
     * Null means no region was chosen. editProfile then counts the region as unchanged and sends a
     * null id.
     */
    private var myRegion: Region? = null

    /**
     * Set just before the request and cleared only in onTerminate, so repeated sends while an
     * upload is pending are ignored.
     */
    private var isSendingImage = false

    override fun deleteProfileImage(userImage: UserImage) {
        view?.showLoadingDialog()
        UserManager.apiService.deleteProfileImage(userImage.id)
            .subscribeApi(onTerminate = {
                view?.dismissLoadingDialog()
            }) {
                success { user ->
                    UserManager.setUser(user)
                    view?.updateUser(user)
                }
            }
    }

    override fun editProfile(nickName: String, introduction: String) {
        val user = UserManager.user
        // Nothing changed: report success without calling the API
        if(user!=null
            && user.nickName == nickName
            && user.age == age
            && (user.introduction ?: "") == introduction
            && (myRegion == null || user.regionId == myRegion?.id)){
            view?.updateMyInfoSuccess()
            return
        }
        view?.showLoadingDialog()
        UserManager.apiService.updateMyInfo(RequestUpdateMyInfo(nickName, introduction, age, myRegion?.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(onTerminate = {
                view?.dismissLoadingDialog()
            }) {
                success { user ->
                    UserManager.setUser(user)
                    view?.updateMyInfoSuccess()
                }
            }
    }

    override fun getAndShowRegionList() {
        UserManager.getRegionList {
            view?.showRegionList(myRegion, it)
        }
    }

    override fun sendImageFile(changeUserImage: UserImage?, file: File?, thumbnail: File?) {
        if(isSendingImage) return
        if(file == null){
            view?.sendImageFail()
            return
        }
        val imageFile = file.prepareRequestBody("imageFile")
        val thumb = if(thumbnail != null) thumbnail.prepareRequestBody("thumbnailFile") else null
        isSendingImage = true
        view?.showLoadingDialog()
        (if(changeUserImage == null) {
            UserManager.apiService
                .uploadProfileImage(imageFile, thumb)
        } else {
            UserManager.apiService
                .editProfileImage(changeUserImage.id, imageFile, thumb)
        }).subscribeApi(onTerminate = {
                view?.dismissLoadingDialog()
                isSendingImage = false
            }) {
                success { user ->
                    UserManager.setUser(user)
                    view?.updateUser(user)
                }
            }
    }

    override fun updateAge(age: Int) {
        this.age = age
    }

    override fun updateRegion(region: Region) {
        this.myRegion = region
        view?.updateRegion(region.name)
    }

    override fun onAttach(view: EditProfileView) {
        super.onAttach(view)
        view.initView()
        view.showWarnDialog()

        // Uses the cached user if present. Otherwise it fetches the user with userMe and applies
        // it when the result arrives.
        UserManager.user?.apply { applyUser(this) } ?: UserManager.userMe({ applyUser(it) })
    }

    fun applyUser(user: User) {
        age = user.age
        view?.updateUser(user)
        // The region is resolved by matching the user's regionId against the list. If no entry
        // matches, myRegion stays null.
        if(BaseApplication.instance.config.isNeedRegion && user.regionId != null){
            UserManager.getRegionList { list ->
                list.firstOrNull{ it.id == user.regionId }?.also{
                    updateRegion(it)
                }
            }
        }
    }
}
