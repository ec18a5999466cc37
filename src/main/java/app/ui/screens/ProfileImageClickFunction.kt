/*
 * A callback that forwards a clicked profile image, which may be null, to the activity's click
 * handler.
 */
package app.ui.screens

import com.torroren.base.model.recv.UserImage
import com.torroren.base.ui.EditProfileActivity

class ProfileImageClickFunction(val activity: EditProfileActivity): (UserImage?) -> Unit {

    override fun invoke(image: UserImage?) {
        activity.clickProfileImage(image)
    }

}
