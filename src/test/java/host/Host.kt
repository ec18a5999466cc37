// Stand-in for the Android host under Robolectric (the device, its launcher and the push service):
// it starts the server replacement on this machine and points the app at it, launches activities
// from the manifest as Android would, lets the main thread run while the network answers, and
// reads what a screen shows. Used by the start command (Start) and the tests.
package host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.api.ApiService
import app.api.GsonHolder
import app.prefs.AppSettings
import app.user.UserManager
import com.torroren.base.model.recv.User
import com.torroren.base.model.send.RequestSignUp
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.Server
import java.util.UUID

object Host {
    /** One server for the whole run: the app reads its address once. */
    val server: Server by lazy {
        // Port 0 lets the system choose a free port; the property has to be set before the app
        // first reads the address.
        Server.start(0).also { System.setProperty("pinkchat.server", it.baseUrl()) }
    }

    val app get() = RuntimeEnvironment.getApplication()

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Closes every activity still open, as Android does when their task is cleared. */
    private fun closeAll() {
        // Newest first, as a task unwinds; runCatching on each step keeps one failure from leaving
        // the rest open.
        controllers.asReversed().forEach { c ->
            if (!c.get().isDestroyed) runCatching { c.pause() }.also { runCatching { c.stop() } }.also { runCatching { c.destroy() } }
        }
        controllers.clear()
    }

    /** A new device: the app's settings, cached user and local data are gone; a new Android id. */
    fun newDevice(androidId: String = UUID.randomUUID().toString().replace("-", "")) {
        // Touching the lazy value starts the server before any app code can read its address.
        server
        closeAll()
        AppSettings.clear()
        UserManager.user = null
        UserManager.cacheDataHelper.clear()
        // A new Android id makes the server see another device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
    }

    /** A new device whose user has already signed up on it (through the server); gives that user. */
    fun signedUpDevice(androidId: String, nickName: String, gender: String, age: Int = 25): Peer {
        newDevice(androidId)
        // Signed up with the app's own device identity, so the app's login by device finds this
        // user.
        return Peer(nickName, gender, age, device = UserManager.deviceIdentity)
    }

    /** Runs the main thread until [value] gives non-null, for at most [millis]. */
    fun <T> waitFor(millis: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            // idle runs only what is already posted; network answers arrive from other threads,
            // hence the sleep and repeat.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // Checked after value(), so a value that arrives at the deadline is still taken.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Lets the main thread and the network run for [millis]. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Starts the manifest's launcher activity and follows the app to the screen it rests on. */
    fun launch(): Activity = follow(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    fun start(intent: Intent): Activity {
        // Mirrors Android: a cleared task closes every activity already open.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start and resume to visible.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Each activity the app starts is started in turn, until none has come for [quietMillis]. */
    fun follow(from: Activity, quietMillis: Long = 1500): Activity {
        var current = from
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            // An intent without a component is consumed and dropped here; only activities of this
            // app are followed.
            if (next?.component == null) {
                Thread.sleep(10)
                continue
            }
            controllers.lastOrNull()?.let {
                // The screen left behind is destroyed if finishing, otherwise only stopped and
                // kept for closeAll.
                if (it.get().isFinishing) it.pause().stop().destroy().also { _ -> controllers.remove(it) } else it.pause().stop()
            }
            current = start(next)
            // Each new screen restarts the quiet window, so a chain of redirects is followed to
            // its end.
            quietSince = System.currentTimeMillis()
        }
        return current
    }

    /** The texts of the visible text views of a screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree, GONE or INVISIBLE alike.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Another user on another device, calling the server through the app's own ApiService. */
    class Peer(nickName: String, gender: String, age: Int = 25, device: String = UUID.randomUUID().toString()) {
        /**
         * The interceptor reads token on each request, so sign-up goes with an empty token and
         * later calls with the user's.
         */
        private var token = ""
        val api: ApiService = Retrofit.Builder().baseUrl(server.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .addHeader("X-TORROREN-AUTH-TOKEN", token)
                    .addHeader("X-TORROREN-USER-AGENT", "010306/Android/15/peer").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiService::class.java)
        /**
         * Property initializers run in order, so api exists here; the constructor blocks until the
         * server answers.
         */
        val user: User = api.signUp(RequestSignUp(nickName, gender, age, device, null)).blockingGet()
        val id get() = user.id

        init {
            // Runs after user is set, since init follows the property initializers above it.
            token = user.authToken
        }
    }
}
