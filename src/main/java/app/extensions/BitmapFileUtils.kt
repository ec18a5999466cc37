/*
 * Turns bitmaps, down-scaled image files and video thumbnails into JPEG files in the app's
 * external Pictures directory, and wraps files or strings as OkHttp multipart parts for upload.
 * The resize and thumbnail paths first get a Bitmap, then compress it at quality 90 to a file
 * named by the current millisecond time. The file-based prepareRequestBody can then send such a
 * file as a form-data part.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Environment
import android.provider.MediaStore
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Context.convertBitmapToFile(bitmap: Bitmap): File {
    val temp = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis().toString() + ".jpeg")
    val fos = FileOutputStream(temp)
    // use closes the stream even if compress or flush throws.
    fos.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        it.flush()
    }
    return temp
}

fun Context.getBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
    // First decode with inJustDecodeBounds=true to check dimensions
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // This bounds-only pass returns no pixels but fills outWidth and outHeight for the sampling
    // step.
    BitmapFactory.decodeFile(path, options)

    // Calculate inSampleSize
    options.inSampleSize = Math.max(options.outWidth / reqWidth, options.outHeight / reqHeight)
    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false
    // Example: a 4000x3000 image with 1000x1000 requested gives max(4, 3) = 4, so the result is
    // about 1000x750. BitmapFactory rounds other values down to a power of two and treats values
    // below 1 as 1.
    return BitmapFactory.decodeFile(path, options)
}

@Throws(IOException::class)
//Create Cache image after compressing bitmap
fun Context.getResizeFileCache(sourceFile: File, reqWidth: Int, reqHeight: Int): File {
    BitmapFactory.Options().inPreferredConfig = Bitmap.Config.ARGB_8888
    // The requested size only sets the sample factor, so the result can be larger than reqWidth by
    // reqHeight.
    val bitmap: Bitmap = this.getBitmap(sourceFile.path, reqWidth, reqHeight)

    val cacheFile: File = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis().toString() + ".jpeg")
    FileOutputStream(cacheFile).use { fOut ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut)
        fOut.flush()
    }
    return cacheFile
}


fun Context.getVideoThumbnailFile(videoPath: String?): File? {
    // A null path returns null and writes no file.
    if (videoPath == null)
        return null

    // A path that yields no thumbnail gives null, and no file is written.
    return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND)?.let { convertBitmapToFile(it) }
}

fun File.prepareRequestBody(partName: String): MultipartBody.Part {
    // The body streams this file's contents with a multipart/form-data media type.
    val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), this
    )
    // The part's filename is this file's own name.
    return MultipartBody.Part.createFormData(partName, this.name, requestFile)
}


fun Context.writeBytesToFile(byteArray: ByteArray, fileDest: File) {
    try {
        // A write failure is printed and not rethrown, so the caller gets no signal that fileDest
        // is missing or incomplete.
        FileOutputStream(fileDest).use { it.write(byteArray) }
    } catch (e: java.io.IOException) {
        e.printStackTrace()
    }

}


fun String.prepareRequestBody(partName: String): MultipartBody.Part {
    // The string itself is the part content, and partName serves as both the field name and the
    // filename.
    return MultipartBody.Part.createFormData(partName, partName,
            RequestBody.create(MediaType.parse("multipart/form-data"), this));
}
