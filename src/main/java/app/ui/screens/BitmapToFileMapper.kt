/*
 * Wraps the edit-profile activity's bitmap-to-file conversion as an RxJava Function, so a stream
 * of bitmaps can be mapped to files.
 */
package app.ui.screens

import android.graphics.Bitmap
import app.extensions.convertBitmapToFile
import com.torroren.base.ui.EditProfileActivity
import io.reactivex.functions.Function
import java.io.File

class BitmapToFileMapper(val activity: EditProfileActivity): Function<Bitmap, File> {

    override fun apply(t: Bitmap): File {
        return activity.convertBitmapToFile(t)
    }

}
