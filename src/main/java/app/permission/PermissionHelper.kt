/*
 * Checks and requests Android runtime permissions for storage, camera, audio and phone state. The
 * has* methods only read permission status through the application context. The request* methods
 * run one combined RxPermissions request on an Activity and react to its single result. They run
 * the callback on full grant and stay silent while the user can still be asked again. Otherwise
 * they offer a dialog that opens the app's system settings through showAppPermission.
 */
package app.permission

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import app.base.BaseApplication
import app.R.string.cancel
import app.R.string.need_chat_permission_msg
import app.R.string.need_permission
import app.R.string.need_picture_permission_msg
import app.R.string.need_storage_permission_msg
import app.R.string.ok
import app.R.string.permission_already_granted
import app.extensions.dialog
import app.extensions.toast
import com.tbruyelle.rxpermissions2.RxPermissions

class PermissionHelper {

    /**
     * Returns false at the first permission not granted. Below Android M runtime permissions do
     * not exist, so it returns true without checking, and an empty argument list also yields true.
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.forEach { permission ->
                if (PermissionChecker.checkSelfPermission(BaseApplication.instance, permission) != PackageManager.PERMISSION_GRANTED) return false
            }
        }
        return true
    }

    fun hasPicturePermission(): Boolean {
        return hasPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
    }

    fun hasChatPermission(): Boolean {
        return hasPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO, CAMERA)
    }

    fun hasReadPhonePermission(): Boolean {
        return hasPermissions(READ_PHONE_STATE)
    }

    /**
     * A null activity returns without calling back or showing anything. requestEachCombined emits
     * one result for both permissions: it is granted only if both are granted, and it shows a
     * rationale if at least one may still be asked for. Errors are dropped, so a failed request
     * never calls back.
     */
    fun requestStoragePermission(activity: Activity?, grantedCallback: (() -> Unit)) {
        activity ?: return
        RxPermissions(activity).requestEachCombined(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
        ).subscribe({ permission ->
            if (!permission.granted && hasPermissions(permission.name)) {
                activity.toast(permission_already_granted)
                return@subscribe
            }
            if (permission.granted) {
                // `permission.name` is granted !
                grantedCallback()
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                activity.dialog {
                    // This dialog is reached only when the request was denied and the system will
                    // no longer prompt; ok leads to the app details screen, and cancel just closes
                    // it.
                    title(need_permission)
                    message(need_storage_permission_msg)
                    positive(ok) {
                        activity.showAppPermission()
                    }
                    negative(cancel)
                }
            }
        }, { throwable ->
            // errors are ignored
        })
    }

    /**
     * If either permission is denied, this starts the system request with request code 0 and
     * returns false at once. The user's answer arrives later through the activity's
     * onRequestPermissionsResult, so callers must check again after it.
     */
    fun hasStoragePermission(activity: Activity): Boolean {
        val write = ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE)
        val read = ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE)
        // Any value other than PERMISSION_DENIED is treated as granted.
        if (write != PackageManager.PERMISSION_DENIED && read != PackageManager.PERMISSION_DENIED) {
            return true
        }
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
            0
        )

        return false
    }

    /**
     * Status check only, with the application context; unlike the Activity overload it never
     * prompts.
     */
    fun hasStoragePermission(): Boolean {
        return hasPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
    }

    /**
     * Same flow as requestStoragePermission with CAMERA added. If storage is granted and camera is
     * denied but can still be asked for, the result is not granted with a rationale, so nothing
     * happens. If camera was denied with ask never again, the settings dialog appears.
     */
    @SuppressLint("CheckResult")
    fun requestPicturePermission(activity: Activity?, grantedCallback: (() -> Unit)) {
        activity ?: return
        RxPermissions(activity).requestEachCombined(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
            CAMERA
        ).subscribe({ permission ->
            if (!permission.granted && hasPermissions(permission.name)) {
                activity.toast(permission_already_granted)
                return@subscribe
            }
            if (permission.granted) {
                // `permission.name` is granted !
                grantedCallback()
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                activity.dialog {
                    title(need_permission)
                    message(need_picture_permission_msg)
                    positive(ok) {
                        activity.showAppPermission()
                    }
                    negative(cancel)
                }
            }
        }, { throwable ->
            // errors are ignored
        })
    }

    /**
     * Adds RECORD_AUDIO to the picture set; the callback runs only when all four are granted
     * together.
     */
    @SuppressLint("CheckResult")
    fun requestChatPermission(activity: Activity?, grantedCallback: (() -> Unit)) {
        activity ?: return
        RxPermissions(activity).requestEachCombined(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
            RECORD_AUDIO,
            CAMERA
        ).subscribe({ permission ->
            if (!permission.granted && hasPermissions(permission.name)) {
                activity.toast(permission_already_granted)
                return@subscribe
            }
            if (permission.granted) {
                // `permission.name` is granted !
                grantedCallback()
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                // 拒绝(不询问)
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                // 拒绝(询问)
                activity.dialog {
                    title(need_permission)
                    message(need_chat_permission_msg)
                    positive(ok) {
                        activity.showAppPermission()
                    }
                    negative(cancel)
                }
            }
        }, { throwable ->
            //出错的回调
        })
    }

    /**
     * Opens this app's details screen in system settings, where permissions can be switched on by
     * hand. The package: URI selects the app, and FLAG_ACTIVITY_NEW_TASK starts the screen in its
     * own task.
     */
    fun Activity.showAppPermission() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                    "package:" + packageName
                )
            ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

}
