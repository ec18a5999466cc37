/*
 * A no-argument callback that starts camera image selection through the activity's permission
 * check, then closes the profile dialog if one is open.
 */
package app.ui.screens

import com.mlsdev.rximagepicker.Sources
import com.torroren.base.ui.EditProfileActivity

class CameraPickAction(val activity: EditProfileActivity): () -> Unit {

    override fun invoke() {
        activity.checkPermissionAndSelectImage(Sources.CAMERA)
        activity.profileDialog?.dismiss()
    }

}
