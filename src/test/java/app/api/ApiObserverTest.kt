/*
 * Checks how an observer from ResultBuilder splits errors between the caller's httpException
 * handler and shared handling. For code 1002 the update screen opens and the caller's handler is
 * not reached. A code the caller handles shows no toast, one it leaves shows the common error
 * text, and a host lookup failure shows the network text.
 */
package app.api

import app.base.StringResources
import com.torroren.pinkchat.ui.NeedUpdateActivity
import host.Host
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ApiObserverTest {
    private fun httpError(code: Int) = HttpException(Response.error<Any>(400,
        ResponseBody.create(MediaType.get("application/json"), "{\"code\":$code,\"message\":\"m\"}")))

    /**
     * The handler hands the parsed code to the test lambda and returns its verdict on whether the
     * error was handled.
     */
    private fun observer(handled: (Int?) -> Boolean) = ResultBuilder<Any>(null) {
        httpException { handled(it?.code) }
    }.build()

    private fun lastToast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun code1002OpensTheUpdateScreenWhateverTheCallerHandles() {
        var seen: Int? = null
        observer { seen = it; true }.onError(httpError(1002))
        // seen staying null proves the caller's handler never ran for 1002.
        assertNull(seen)
        assertEquals(NeedUpdateActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anErrorTheCallerHandlesShowsNothingAndOneItLeavesShowsTheCommonError() {
        var seen: Int? = null
        // Handles only 4000, so this error counts as handled and no toast may appear.
        observer { seen = it; it == 4000 }.onError(httpError(4000))
        assertEquals(4000, seen)
        assertNull(lastToast())
        observer { false }.onError(httpError(2001))
        assertEquals(Host.app.getString(StringResources.error_common), lastToast())
    }

    @Test
    fun noNetworkShowsTheNetworkError() {
        // The handler claims every HTTP error, yet the network toast still shows for this non-HTTP
        // failure.
        observer { true }.onError(UnknownHostException())
        assertEquals(Host.app.getString(StringResources.network_exception_common), lastToast())
    }
}
