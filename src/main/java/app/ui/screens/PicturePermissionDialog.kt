/*
 * Fills a DialogBuilder with a picture-permission prompt for the edit-profile screen. Its confirm
 * button requests picture permission through the activity's permission manager. When the request
 * callback runs, it picks an image from the source given at construction.
 */
package app.ui.screens

import app.base.StringResources
import app.extensions.DialogBuilder
import com.mlsdev.rximagepicker.Sources
import com.torroren.base.ui.EditProfileActivity

class PicturePermissionDialog(val activity: EditProfileActivity, val permissionType: Sources): (DialogBuilder) -> Unit {

    override fun invoke(builder: DialogBuilder) {
        with (builder) {
            title(StringResources.need_permission)
            message(StringResources.need_picture_permission_msg)
            positive(StringResources.confirm) {
                activity.permissionManager.requestPicturePermission(activity, {
                    // Uses the source fixed when the dialog was built, such as CAMERA or GALLERY.
                    activity.pickImage(permissionType)
                })
            }
        }
    }

}
