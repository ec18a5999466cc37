/*
 * A callback that starts gallery image selection through the activity's permission check, then
 * dismisses the profile dialog if present.
 */
package app.ui.screens

import com.mlsdev.rximagepicker.Sources
import com.torroren.base.ui.EditProfileActivity

class GalleryPickAction(val activity: EditProfileActivity): () -> Unit {

    override fun invoke() {
        activity.checkPermissionAndSelectImage(Sources.GALLERY)
        activity.profileDialog?.dismiss()
    }

}
