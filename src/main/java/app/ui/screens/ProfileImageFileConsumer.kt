/*
 * Takes a picked image file and makes a 256 by 256 resized copy. It then sends both files,
 * together with the image being changed, to the presenter.
 */
package app.ui.screens

import app.extensions.getResizeFileCache
import com.torroren.base.ui.EditProfileActivity
import io.reactivex.functions.Consumer
import java.io.File

class ProfileImageFileConsumer(val activity: EditProfileActivity): Consumer<File> {

    override fun accept(t: File?) {
        val size = 256
        // The file must not be null, because t!! throws on null.
        val resizedFile = activity.getResizeFileCache(t!!, size, size)

        activity.presenter?.sendImageFile(activity.changingUserImage, t, resizedFile)
    }

}
