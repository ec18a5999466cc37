/*
 * Checks the sign-in path from the launcher. A signed-up device opens the main screen and stores
 * its id and token. Errors are then fed straight into a login result observer, and each one must
 * start the screen the assertions name. The observer is built by ResultBuilder around a
 * LoginResultLoader tied to the launcher's own presenter, so every error reaches the launcher's
 * navigation methods.
 */
package app.account

import app.api.ResultBuilder
import com.torroren.base.model.recv.User
import app.prefs.AppSettings
import com.torroren.pinkchat.ui.LauncherActivity
import com.torroren.pinkchat.ui.MainActivity
import com.torroren.pinkchat.ui.NeedUpdateActivity
import com.torroren.pinkchat.ui.NoNetworkActivity
import com.torroren.pinkchat.ui.SignUpActivity
import host.Host
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class LoginResultLoaderTest {
    /**
     * Wraps a JSON body carrying the given code in an HTTP 400 error; the status stays the same,
     * so the cases differ only by the body code.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>(400,
        ResponseBody.create(MediaType.get("application/json"), "{\"code\":$code,\"message\":\"m\"}")))

    /** Signing in keeps the user; failures the server replacement never gives lead on by their code. */
    @Test
    fun signInKeepsTheUserAndFailuresLeadToSignUpUpdateOrNoNetwork() {
        val me = Host.signedUpDevice("signin1", "Me", "MAN")
        val launcher = Host.start(LauncherActivity.newIntent(Host.app)) as LauncherActivity
        // Polls until some activity has been started and returns its class name; each call takes
        // one started intent, so the checks below must run in this order.
        fun next() = Host.waitFor { shadowOf(Host.app).nextStartedActivity }.component!!.className
        fun after(e: Throwable): String {
            // A fresh observer is built for each error; the launcher moves on only after its
            // delay, which is why the result is read through next().
            ResultBuilder<User>(null, LoginResultLoader(launcher.presenter as SignInPresenter)).build().onError(e)
            return next()
        }
        assertEquals(MainActivity::class.java.name, next())
        // The stored id and token must equal those the peer got at sign-up.
        assertEquals(listOf(me.id, me.user.authToken), listOf(AppSettings.getUserId(), AppSettings.getAuthToken()))
        assertEquals(SignUpActivity::class.java.name, after(httpError(1000)))
        assertEquals(NeedUpdateActivity::class.java.name, after(httpError(1002)))
        assertEquals(NoNetworkActivity::class.java.name, after(httpError(3000)))
        // A connection failure carries no HTTP body, yet the test expects the same screen as code
        // 3000.
        assertEquals(NoNetworkActivity::class.java.name, after(ConnectException()))
    }
}
