/*
 * Drives the account settings screen, opened from the settings tab, and checks what its controls
 * leave behind. One test flips the three notification switches and the gender-filter switch, then
 * reads them back from storage, from a fresh settings screen and from the friend tab's selector.
 * The other test stores a local chat, deletes the account through the confirm dialog, and checks
 * the toast, the cleared credentials, the emptied chat table, the server's refusal and the sign-up
 * screen that follows.
 */
package com.torroren.pinkchat.ui

import android.view.View
import android.widget.CompoundButton
import app.friend.list.*
import app.prefs.AppSettings
import app.user.UserManager
import com.torroren.base.model.database.LocalChat
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class AccountSettingActivityTest {
    /**
     * Taps the account item in the settings tab and returns the screen that tap started; the cast
     * fails the test if any other screen opens.
     */
    private fun accountSettings(main: MainActivity): AccountSettingActivity {
        main.tab<SettingFragment>().requireView().findViewById<View>(R.id.account_setting).performClick()
        return Host.follow(main) as AccountSettingActivity
    }

    @Test
    fun theNotificationAndGenderFilterSwitchesAreKeptAndTheFriendTabHidesItsSelector() {
        val (_, main) = mainAs("as1", "Meas1")
        val account = accountSettings(main)
        val switches = listOf(R.id.notification_notice_switch, R.id.notification_chat_switch, R.id.notification_etc_switch, R.id.hide_gender_filter_switch)
        // The defaults are all three notifications on and the gender filter not hidden, so each
        // click below inverts exactly one value.
        assertEquals(listOf(true, true, true, false), switches.map { account.findViewById<CompoundButton>(it).isChecked })
        switches.forEach { account.findViewById<View>(it).performClick() }
        assertEquals(listOf(false, false, false, true), listOf(AppSettings.getNotiNotice(), AppSettings.getNotiChat(), AppSettings.getNotiEtc(), AppSettings.isHiddenGenderFilter()))

        // A new instance can only show these values by reading them from storage, so this proves
        // the clicks were saved and not only drawn.
        val again = Host.start(AccountSettingActivity.newIntent(Host.app))
        assertEquals(listOf(false, false, false, true), switches.map { again.findViewById<CompoundButton>(it).isChecked })
        val friends = (Host.launch() as MainActivity).tab<FriendFragment>().requireView()
        assertEquals(View.GONE, friends.findViewById<View>(R.id.gender_selector).visibility)
    }

    @Test
    fun deletingTheAccountClearsTheAppDeletesTheUserAndGoesBackToTheLauncher() {
        val (me, main) = mainAs("as2", "Leaving")
        var saved: Boolean? = null
        UserManager.databaseHelper.insertLocalChat(LocalChat(0L, "unsent", "room", "TEXT", "", 1000)).subscribe { saved = true }
        // saved stays null until the insert completes, so the wait ensures the chat is in the
        // database before the delete starts.
        Host.waitFor { saved }
        val account = accountSettings(main)
        account.findViewById<View>(R.id.delete_account).performClick()
        dialogWith("Your account and chats will be deleted. Continue?").findViewById<View>(R.id.btn_dialog_right).performClick()
        // takeIf turns a false isFinishing into null, so the wait lasts until the screen closes.
        Host.waitFor { account.isFinishing.takeIf { it } }
        assertEquals("Your account was deleted.", ShadowToast.getTextOfLatestToast())
        assertEquals("" to null, AppSettings.getAuthToken() to AppSettings.getUserId())
        var chats: List<LocalChat>? = null
        UserManager.databaseHelper.getLocalChatListByChatRoomId("room")!!.subscribe { chats = it }
        assertTrue(Host.waitFor { chats }.isEmpty())
        // The deleted user's own client is refused with 401, which shows the user was removed on
        // the server as well as on the device.
        assertEquals(401, (me.api.getMe().ignoreElement().blockingGet() as HttpException).code())
        assertEquals(SignUpActivity::class.java, Host.follow(account).javaClass)
    }
}
