/*
 * A callback that asks the edit-profile activity to confirm deleting the given image, which may be
 * null, and then closes the profile dialog.
 */
package app.ui.screens

import com.torroren.base.model.recv.UserImage
import com.torroren.base.ui.EditProfileActivity

class DeleteUserImageAction(val activity: EditProfileActivity,
                            val image: UserImage?): () -> Unit {

    override fun invoke() {
        activity.confirmDeleteImage(image)
        activity.profileDialog?.dismiss()
    }

}
