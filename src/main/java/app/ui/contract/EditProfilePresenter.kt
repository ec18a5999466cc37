/*
 * Declares the presenter for profile editing, bound to EditProfileView, covering nickname and
 * introduction, region, age and profile image changes.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.UserImage
import java.io.File

interface EditProfilePresenter : MvpPresenter<EditProfileView> {
    fun editProfile(nickname: String, introduction: String)
    fun getAndShowRegionList()
    fun updateRegion(region: Region)
    fun updateAge(age: Int)
    fun deleteProfileImage(image: UserImage)
    /**
     * The image and both files are nullable, so a call may arrive without an existing image entry.
     */
    fun sendImageFile(image: UserImage?, imageFile: File?, thumbFile: File?)
}
