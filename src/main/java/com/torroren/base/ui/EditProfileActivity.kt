/*
 * Drives the screen for editing the user's profile, with the presenter doing the data work. The
 * presenter is created and attached in `onCreate` and detached in `onDestroy`. It pushes data back
 * through the `EditProfileView` callbacks: `updateUser`, `updateRegion`, `showRegionList` and the
 * toasts. Field edits go straight to the presenter: age through the number picker, region through
 * the region picker, and nickname and introduction on submit. Changing an image runs in a fixed
 * order. A tap opens a bottom sheet of pick or delete actions. Picking first checks permission,
 * then `RxImagePicker` returns a URI and `UCrop` crops it into the cache directory.
 * `onActivityResult` finally turns the crop into a file for `ProfileImageFileConsumer`.
 */
package com.torroren.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torroren.base.R
import app.extensions.dialog
import app.extensions.hideKeyboard
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.showNumberPickerDialog
import app.extensions.showRegionPickerDialog
import app.extensions.toast
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.User
import com.torroren.base.model.recv.UserImage
import app.ui.screens.BitmapToFileMapper
import app.ui.screens.PicturePermissionDialog
import app.ui.screens.CameraPickAction
import app.ui.screens.DeleteUserImageAction
import app.ui.screens.ProfileImageClickFunction
import app.ui.screens.ProfileImageFailConsumer
import app.ui.screens.ProfileImageFileConsumer
import app.ui.screens.GalleryPickAction
import app.chat.adapter.ProfileImageAdapter
import app.dialog.BaseActivity
import app.ui.contract.EditProfilePresenter
import app.ui.contract.EditProfileView
import app.account.ProfileEditPresenter
import app.permission.PermissionHelper
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks
import com.mlsdev.rximagepicker.RxImageConverters
import com.mlsdev.rximagepicker.RxImagePicker
import com.mlsdev.rximagepicker.Sources
import com.yalantis.ucrop.UCrop
import java.io.File

class EditProfileActivity : BaseActivity(), EditProfileView {
    /**
     * Kept as a field so an already open sheet can be dismissed before a new one is shown.
     */
    var profileDialog: BottomSheetDialog? = null
    var permissionManager = PermissionHelper()
    private var profileAdapter: ProfileImageAdapter? = null
    var presenter: EditProfilePresenter? = null
    /**
     * Set on every `clickProfileImage` call; it is null when the sheet was opened with no image.
     */
    var changingUserImage: UserImage? = null

    /**
     * Both the age wrapper and the age text open the same picker. A region tap only asks the
     * presenter, whose list comes back through `showRegionList`.
     */
    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).navigationClicks()
                .subscribe { finish() }
                .bind()

        profileAdapter =
                ProfileImageAdapter(this, ProfileImageClickFunction(this))

        findViewById<RecyclerView>(R.id.profile_list).adapter = profileAdapter

        findViewById<LinearLayout>(R.id.age_wrapper).onClick { showAgePicker() }
        findViewById<TextView>(R.id.age).onClick { showAgePicker() }
        findViewById<TextView>(R.id.edit_button).onClick { submitProfile() }
        findViewById<TextView>(R.id.region).onClick {
            presenter?.getAndShowRegionList()
        }
    }

    /**
     * Only successful crop results are handled; any non-OK result or other request code is
     * ignored. The cropped URI from `UCrop.getOutput` becomes a bitmap, then a file through
     * `BitmapToFileMapper`. That file goes to `ProfileImageFileConsumer`, and any error in the
     * chain goes to `ProfileImageFailConsumer`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == UCrop.REQUEST_CROP && data != null) {
            RxImageConverters
                    .uriToBitmap(this, UCrop.getOutput(data))
                    .map(BitmapToFileMapper(this))
                    .subscribe(ProfileImageFileConsumer(this),
                            ProfileImageFailConsumer(this))
                    .bind()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // The presenter must exist before `onAttach`; every later call uses `?.`, so calls made
        // while it is null do nothing.
        presenter = ProfileEditPresenter()
        presenter?.onAttach(this)
    }

    override fun onDestroy() {
        // The presenter is detached before the activity's own teardown in `super.onDestroy()`.
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun sendImageFail() {
        toast(R.string.chat_upload_image_fail)
    }

    override fun showNeedRegion() {
        toast(R.string.sign_up_need_region)
    }

    override fun showRegionList(selectedRegion: Region?, regionList: List<Region>) {
        hideKeyboard()
        // The current region is passed so the picker can start on it; the chosen region is handed
        // to `presenter.updateRegion`.
        showRegionPickerDialog(selectedRegion, regionList) {
            presenter?.updateRegion(it)
        }
    }

    override fun showWarnDialog() {
        // Builds three bulleted lines separated by blank lines, e.g. "- A\n\n- B\n\n- C", shown
        // with only a confirm button.
        val message = StringBuilder("- ")
                .append(getString(R.string.edit_profile_warn_1))
                .append("\n\n")
                .append("- ")
                .append(getString(R.string.edit_profile_warn_2))
                .append("\n\n")
                .append("- ")
                .append(getString(R.string.edit_profile_warn_3))
                .toString()

        dialog(ConfirmMessageDialog(message))
    }

    override fun updateMyInfoSuccess() {
        toast(R.string.edit_profile_update_success)
        finish()
    }

    override fun updateRegion(regionString: String) {
        findViewById<TextView>(R.id.region)
                .apply {
                    text = regionString
                }
    }

    override fun updateUser(user: User) {
        findViewById<EditText>(R.id.introduction)
                .apply {
                    setText(user.introduction)
                }
        findViewById<EditText>(R.id.nickname)
                .apply {
                    setText(user.nickName)
                }
        findViewById<TextView>(R.id.age)
                .apply {
                    text = user.age.toString()
                }
        findViewById<TextView>(R.id.gender)
                .apply {
                    // Any gender value other than `Gender.MAN.value` is shown as female.
                    val textRes =
                            if (user.gender == Gender.MAN.value) R.string.male else R.string.female
                    text = getString(textRes)
                }

        profileAdapter?.setList(user.images)
    }

    fun confirmDeleteImage(image: UserImage?) {
        // A null image does nothing; deletion happens only after the user answers yes.
        if (image == null) return

        dialog {
            message(R.string.edit_profile_delete_image)
            positive(R.string.yes) {
                presenter?.deleteProfileImage(image)
            }
            negative(R.string.no)
        }
    }

    fun showAgePicker() {
        hideKeyboard()
        // The range is 20 to 40, starting at 25. The chosen age goes to the presenter and is also
        // written to the label here, so the label updates without a presenter callback.
        showNumberPickerDialog(MIN_AGE,
                MAX_AGE, DEFAULT_AGE) {
            presenter?.updateAge(it)
            findViewById<TextView>(R.id.age)
                    .apply {
                        text = it.toString()
                    }
        }
    }

    fun checkPermissionAndSelectImage(imageSource: Sources) {
        // Without picture permission, the source is handed to `PicturePermissionDialog` instead of
        // picking now.
        if (!permissionManager.hasPicturePermission()) {
            dialog(PicturePermissionDialog(this, imageSource))
        } else {
            pickImage(imageSource)
        }
    }

    fun clickProfileImage(image: UserImage?) {
        changingUserImage = image
        // Closing the previous sheet keeps one sheet open at a time; each call builds a new view
        // bound to this call's image.
        profileDialog?.dismiss()
        profileDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.my_profile_dialog, null)
        view.findViewById<TextView>(R.id.picture).onClick { GalleryPickAction(this).invoke() }
        view.findViewById<TextView>(R.id.camera).onClick { CameraPickAction(this).invoke() }
        view.findViewById<TextView>(R.id.delete).onClick { DeleteUserImageAction(this, image).invoke() }
        // Deleting is only offered for an existing image
        view.findViewById<TextView>(R.id.delete).setVisible(image != null)
        profileDialog?.setContentView(view)
        profileDialog?.show()
    }

    fun pickImage(imageSource: Sources) {
        // A picked image goes straight to cropping; any picker error shows a generic error toast.
        RxImagePicker.with(this)
                .requestImage(imageSource)
                .subscribe({
                    startCrop(it)
                }, {
                    toast(R.string.error_common)
                })
                .bind()
    }

    fun startCrop(uri: Uri) {
        // The file name comes from the current time in milliseconds, e.g. a clock of 1234 gives
        // `cacheDir/1234.jpg`. The crop result returns through `onActivityResult` with
        // `UCrop.REQUEST_CROP`.
        val destinationFileName = "${System.currentTimeMillis()}.jpg"
        UCrop.of(uri, Uri.fromFile(File(cacheDir, destinationFileName)))
                .start(this)
    }

    fun submitProfile() {
        hideKeyboard()
        val nickname = findViewById<EditText>(R.id.nickname).text.trim()
        // Length is checked after trimming, so " a " becomes "a" (length 1) and is rejected. The
        // introduction is not checked.
        if (nickname.length < 2) {
            toast(R.string.sign_nickname_min_length)
            return
        }

        // Both fields are read again and trimmed as strings; the nickname is the same value that
        // was just checked.
        presenter?.editProfile(
                findViewById<EditText>(R.id.nickname).text.toString().trim(),
                findViewById<EditText>(R.id.introduction).text.toString().trim())
    }

    companion object {
        /**
         * Bounds and starting value for the age picker in `showAgePicker`.
         */
        const val MIN_AGE = 20
        const val MAX_AGE = 40
        const val DEFAULT_AGE = 25

        fun newIntent(context: Context) = Intent(context, EditProfileActivity::class.java)
    }
}
