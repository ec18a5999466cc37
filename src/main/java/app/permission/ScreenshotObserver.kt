/*
 * Watches the external image store and calls onCaptured on the main thread when a new screenshot
 * appears. start registers the observer and stop unregisters it. In between, each change runs a
 * query for the newest row, then applies a name check and a time window.
 */
package app.permission

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import timber.log.Timber

class ScreenshotObserver(val context: Context, val onCaptured: (() -> Unit)? = null) : ContentObserver(null) {

    private fun isScreenshot(path: String): Boolean {
        val file = path.lowercase()
        return file.contains("screenshot")
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // A null uri turns into the string null here, fails the prefix check and is skipped.
        if (uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED),
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                    val captureTime = System.currentTimeMillis() / 1000
                    Timber.i("screen captured : $path")
                    // DATE_ADDED is in seconds, so the row must be at most one second old: a row
                    // added at 1000 passes when the clock reads 1001 and is ignored at 1002.
                    if (isScreenshot(path) && captureTime - date <= 1) {
                        // With a null handler, notifications arrive on a binder thread, so the
                        // callback is posted to the main looper.
                        Handler(context.mainLooper).post { onCaptured?.invoke() }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                cursor?.close()
            }
        }
        super.onChange(selfChange, uri)
    }

    fun start() {
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this)
    }

    fun stop() {
        context.contentResolver.unregisterContentObserver(this)
    }

}
