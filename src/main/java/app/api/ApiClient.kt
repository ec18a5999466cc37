/*
 * Builds the Retrofit client for the app's HTTP API. A shared OkHttp builder holds five
 * header-adding interceptors and equal timeouts. createRetrofit turns it into a Retrofit with Gson
 * conversion and RxJava2 call adapters, and apiService lazily creates the ApiService proxy for the
 * configured host. Each interceptor adds one header to every outgoing request, so the auth token,
 * root state, installer origin and language are read again on each call.
 */
package app.api

import app.base.BaseApplication
import app.config.AppConstants
import app.extensions.deviceLanguage
import app.prefs.AppSettings
import com.scottyab.rootbeer.RootBeer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Seconds, used for the connect, read and write timeouts alike.
     */
    private const val TIMEOUT_DELAY = 10L

    /**
     * Lazy so that the interceptor vals declared below are already assigned when this first runs;
     * an eager initializer here would still see them as null. It holds a Builder rather than a
     * client, so each createRetrofit call builds its own OkHttpClient.
     */
    private val okHttpClient: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder()
                .addInterceptor(USER_AGENT_INTERCEPTOR)
                .addInterceptor(AUTH_TOKEN_INTERCEPTOR)
                .addInterceptor(ROOTING_INTERCEPTOR)
                .addInterceptor(DOWNLOADER_INTERCEPTOR)
                .addInterceptor(LANGUAGE_INTERCEPTOR)
                .connectTimeout(TIMEOUT_DELAY, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_DELAY, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_DELAY, TimeUnit.SECONDS)
    }

    private val AUTH_TOKEN_INTERCEPTOR = Interceptor { chain: Interceptor.Chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-AUTH-TOKEN", AppSettings.getAuthToken())
                .build())
    }

    private val USER_AGENT_INTERCEPTOR = Interceptor { chain: Interceptor.Chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-USER-AGENT", AppConstants.USER_AGENT)
                .build())
    }

    /**
     * Constructs RootBeer and runs the root check on every request, not once per process.
     */
    private val ROOTING_INTERCEPTOR = Interceptor { chain: Interceptor.Chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-R", isDeviceRooted().toString())
                .build())
    }

    private val DOWNLOADER_INTERCEPTOR = Interceptor { chain: Interceptor.Chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-D", isInstalledFromPlayStore().toString())
                .build())
    }

    private val LANGUAGE_INTERCEPTOR = Interceptor { chain: Interceptor.Chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-LANGUAGE", deviceLanguage)
                .build())
    }

    /**
     * Reads BaseApplication.instance, so the first access must come after the application's
     * onCreate has assigned it.
     */
    val apiService: ApiService by lazy {
        ApiClient.createRetrofit(BaseApplication.instance.config.API_HOST).create(
                ApiService::class.java
        )
    }

    fun createRetrofit(baseUrl: String): Retrofit {
        val gson = GsonHolder.get()
        var builder = Retrofit.Builder()
        builder = builder.client(okHttpClient.build())
        builder = builder.baseUrl(baseUrl)
        builder = builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
        builder = builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createAsync())
        return builder.build()
    }

    fun isDeviceRooted(): Boolean = RootBeer(BaseApplication.instance).isRooted

    /**
     * False when the platform reports no installer (null); otherwise true only if the installer
     * name begins with the store package prefix.
     */
    fun isInstalledFromPlayStore(): Boolean =
            BaseApplication.instance.packageManager.getInstallerPackageName(
                    BaseApplication.instance.packageName
            )?.startsWith("com.android.vending") ?: false
}
