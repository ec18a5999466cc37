package app.ui.screens

import c.p.a.c_2
import com.torroren.base.ui.EditProfileActivity

/**
 * Dialog action that picks a profile image from the gallery.
 */
class GalleryPickAction(val activity: EditProfileActivity): () -> Unit {

    override fun invoke() {
        // The permission check comes first; selection happens after it.
        activity.checkPermissionAndSelectImage(c_2.GALLERY)
        activity.profileDialog?.dismiss()
    }

}
