/*
 * Exercises the profile editor opened from the settings tab: saving the text fields and age,
 * adding, replacing and deleting a picture, and the rule for opening a partner's picture full
 * screen. The extension helpers open the editor, tap picture slot 0 and an action in its sheet,
 * and hand back the gallery and crop results, so the editor's upload path runs without those
 * screens. Results are checked both in UserManager's cached user and on the server through the
 * peer's API with blockingGet.
 */
package com.torroren.base.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.friend.list.*
import app.picker.ProfileFragment
import app.user.UserManager
import com.torroren.base.model.send.RequestUpdateMyInfo
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.MainActivity
import com.torroren.pinkchat.ui.openPartner
import com.yalantis.ucrop.UCrop
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.defaults.view.PickerView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    /**
     * Taps the edit entry on the settings tab and follows the screen it started; the cast fails if
     * any other screen was started.
     */
    private fun MainActivity.editProfile(): EditProfileActivity {
        tab<SettingFragment>().requireView().findViewById<View>(R.id.edit_profile).performClick()
        return Host.follow(this) as EditProfileActivity
    }

    /** Taps picture slot 0 and [action] in its sheet. */
    private fun EditProfileActivity.slot(action: Int) {
        // clickRow taps the container inside row 0, and profileDialog exists only after that tap,
        // hence the !! calls.
        clickRow(findViewById(R.id.profile_list), 0, R.id.container)
        profileDialog!!.findViewById<View>(action)!!.performClick()
    }

    /** Hands back a picture from the gallery, then its crop, as the picker and uCrop would. */
    private fun EditProfileActivity.pickAndCrop(color: Int) {
        // Writes a 40x40 PNG filled with the given color into the cache, so each call gives a
        // distinct image.
        val picked = File(cacheDir, "picked$color.png")
        picked.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The slot action must have started the gallery for a result; that result hands back the
        // file's URI.
        val gallery = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        shadowOf(this).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The crop request may start only after the pick result is handled, so it is waited for.
        val crop = Host.waitFor { shadowOf(this).nextStartedActivityForResult }.intent
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.component?.className)
        val out = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The crop screen never runs, so the picked file is copied to the output URI it was asked
        // to fill, and that URI is returned as its result.
        picked.copyTo(File(out.path!!), overwrite = true)
        shadowOf(this).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
    }

    @Test
    fun nicknameIntroductionAndAgeAreSavedAndNothingIsSentWhenNothingChanged() {
        // Seeds the server with introduction "Hello" and age 25 before launch.
        Host.signedUpDevice("ep1", "Mina", "WOMAN").api.updateMyInfo(RequestUpdateMyInfo("Mina", "Hello", 25, null)).blockingGet()
        val main = Host.launch() as MainActivity
        val edit = main.editProfile()
        // The photo rules dialog appears as the editor opens; dialogWith finds it by its text.
        dialogWith("- Photos must show you.\n\n- No nudity or offensive photos.\n\n- Breaking these rules can block your account.")
        assertEquals("Hello", edit.findViewById<EditText>(R.id.introduction).text.toString())
        // With nothing changed, the editor finishes and shows the saved toast without a request.
        edit.findViewById<View>(R.id.edit_button).performClick()
        assertTrue(edit.isFinishing) // at once: no request to wait for
        assertEquals("Profile saved.", ShadowToast.getTextOfLatestToast())

        val edit2 = main.editProfile()
        // " M " counts as one character, so it is refused with a toast.
        edit2.findViewById<EditText>(R.id.nickname).setText(" M ")
        edit2.findViewById<View>(R.id.edit_button).performClick()
        assertEquals("Nickname needs at least 2 characters.", ShadowToast.getTextOfLatestToast())
        edit2.findViewById<EditText>(R.id.nickname).setText("Mina Kim")
        edit2.findViewById<EditText>(R.id.introduction).setText("Likes cats")
        edit2.findViewById<View>(R.id.age).performClick()
        // Picker position 0 is MIN_AGE, so position 33 - MIN_AGE selects age 33.
        dialogWith("Select").apply { findViewById<PickerView>(R.id.picker_view).setSelectedItemPosition(33 - EditProfileActivity.MIN_AGE) }.click("Select")
        Host.settle(600) // a button takes one click in half a second
        edit2.findViewById<View>(R.id.edit_button).performClick()
        val settings = main.tab<SettingFragment>().requireView()
        // Waiting for the new name on the settings tab ensures that the age and introduction
        // checks see the saved data.
        Host.waitFor { settings.withText("Mina Kim") }
        assertEquals("(33)" to "Likes cats", settings.findViewById<TextView>(R.id.age).text to UserManager.user?.introduction)
        assertTrue(edit2.isFinishing)
    }

    @Test
    fun aPictureIsAddedReplacedAndDeletedThroughThePickerAndTheCrop() {
        // Storage and camera permissions are granted before the picture action is used.
        shadowOf(Host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val (me, main) = mainAs("ep2", "Pix")
        val edit = main.editProfile()
        edit.slot(R.id.picture)
        edit.pickAndCrop(0xff0000)
        // singleOrNull yields a value only while exactly one image exists.
        val added = Host.waitFor { UserManager.user?.images?.singleOrNull() }

        edit.slot(R.id.picture)
        edit.pickAndCrop(0x00ff00)
        // A replacement still leaves one image, but with a new id; comparing against added.id
        // makes the wait skip the old one.
        val replaced = Host.waitFor { UserManager.user?.images?.singleOrNull()?.takeIf { it.id != added.id } }
        assertEquals(listOf(replaced), me.api.getMe().blockingGet().images)

        edit.slot(R.id.delete)
        // Deleting asks for confirmation first.
        dialogWith("Delete this photo?").click("Yes")
        Host.waitFor { UserManager.user?.images?.takeIf { it.isEmpty() } }
        assertEquals(0, me.api.getMe().blockingGet().images.size)
    }

    @Test
    fun aPartnersPictureOpensFullScreenOnlyForAUserWithAPictureOfTheirOwn() {
        // The partner has a picture; the user on this device starts without one.
        val partner = Host.Peer("Photo", "WOMAN").apply { addPicture() }
        val (me, main) = mainAs("ep3", "Nopic")
        // Opens the partner's detail screen, waits for its ProfileFragment, taps its picture
        // container and returns the detail activity.
        fun MainActivity.tapPicture() = openPartner("Photo").also { d ->
            Host.waitFor { d.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull() }
                .requireView().findViewById<View>(R.id.container).performClick()
        }
        val detail = main.tapPicture()
        // Without a picture of their own, the user gets a prompt, and OK leads to the profile
        // editor instead of the picture.
        dialogWith("Add a profile photo to see photos of others.").click("OK")
        assertEquals(EditProfileActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)

        me.addPicture()
        // After the user's own picture is added, a new main screen is launched, and the same tap
        // now starts the full-screen viewer.
        val full = shadowOf((Host.launch() as MainActivity).tapPicture()).nextStartedActivity
        // The viewer receives the partner's first image URL as its "image" extra.
        assertEquals(partner.api.getMe().blockingGet().images[0].image, full.getStringExtra("image"))
        val image = Host.start(full)
        image.findViewById<View>(R.id.back).performClick()
        assertTrue(image.isFinishing)
    }
}
