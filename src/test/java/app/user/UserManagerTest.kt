/*
 * Checks how UserManager derives the device identity from ANDROID_ID and how userMe stores the
 * signed-in user, using the fake server behind Host. Each test starts on a new device whose
 * Android ID is set in @Before.
 */
package app.user

import android.provider.Settings
import app.api.subscribeApi
import app.prefs.AppSettings
import com.torroren.base.model.send.RequestSignUp
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    @Before
    fun device() = Host.newDevice("a1b2c3")

    @Test
    fun deviceIdentityComesFromTheAndroidIdAndStaysWhenItChanges() {
        // The identity is "androidid_" plus the Android ID. Once derived it is kept: changing the
        // secure setting leaves it alone, and the same value is stored as the UUID in AppSettings.
        assertEquals("androidid_a1b2c3", UserManager.deviceIdentity)
        Settings.Secure.putString(Host.app.contentResolver, Settings.Secure.ANDROID_ID, "ffff")
        assertEquals("androidid_a1b2c3", UserManager.deviceIdentity)
        assertEquals("androidid_a1b2c3", AppSettings.getUUID())
    }

    @Test
    fun theAndroidIdSharedByManyDevicesIsNotUsed() {
        Host.newDevice("9774d56d682e549c")
        // With this Android ID the identity is built some other way, checked here only by the
        // missing prefix.
        assertTrue(!UserManager.deviceIdentity.startsWith("androidid_"))
    }

    @Test
    fun userMeKeepsTheUserAndItsIdWithTheTokenTheServerGave() {
        var token: String? = null
        // Signs up through the real API service; the token is then stored in AppSettings so the
        // userMe call is authenticated.
        UserManager.apiService.signUp(RequestSignUp("Mina", "WOMAN", 25, UserManager.deviceIdentity, null, null))
            .subscribeApi { success { token = it.authToken } }
        Host.waitFor { token }
        AppSettings.setAuthToken(token)
        var id: String? = null
        UserManager.userMe({ id = it.id })
        Host.waitFor { id }
        // userMe both caches the user on UserManager and stores its id in AppSettings.
        assertEquals(id, UserManager.user?.id)
        assertEquals(id, AppSettings.getUserId())
        assertNotEquals("", AppSettings.getAuthToken())
    }
}
