package app.api

import app.base.BaseApplication
import app.config.AppConstants
import app.extensions.getDeviceLanguage
import app.prefs.AppSettings
import c.t.a.b_2
import i.v
import i.y
import l.m_2
import java.util.concurrent.TimeUnit

object ApiClient {

    private const val TIMEOUT_DELAY = 10L

    /**
     * Holds the builder, not a client; each createRetrofit call builds a new client from the same
     * settings.
     */
    private val okHttpClient: y.b_2 by lazy {
        y.b_2()
                .addInterceptor(USER_AGENT_INTERCEPTOR)
                .addInterceptor(AUTH_TOKEN_INTERCEPTOR)
                .addInterceptor(ROOTING_INTERCEPTOR)
                .addInterceptor(DOWNLOADER_INTERCEPTOR)
                .addInterceptor(LANGUAGE_INTERCEPTOR)
                .connectTimeout(TIMEOUT_DELAY, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_DELAY, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_DELAY, TimeUnit.SECONDS)
    }

    /**
     * The header value is read on every request, so a changed auth token applies to later requests
     * without rebuilding the client.
     */
    private val AUTH_TOKEN_INTERCEPTOR = v { chain: v.a_2 ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-AUTH-TOKEN", AppSettings.authToken)
                .build())
    }

    private val USER_AGENT_INTERCEPTOR = v { chain: v.a_2 ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-USER-AGENT", AppConstants.USER_AGENT)
                .build())
    }

    /**
     * Rooting and installer checks run on every request rather than once.
     */
    private val ROOTING_INTERCEPTOR = v { chain: v.a_2 ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-R", isDeviceRooted().toString())
                .build())
    }

    private val DOWNLOADER_INTERCEPTOR = v { chain: v.a_2 ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-D", isInstalledFromPlayStore().toString())
                .build())
    }

    private val LANGUAGE_INTERCEPTOR = v { chain: v.a_2 ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("X-TORROREN-LANGUAGE", getDeviceLanguage())
                .build())
    }

    /**
     * Reads BaseApplication.instance.config on first use, so it must not be touched before the
     * application's onCreate.
     */
    val apiService: ApiService by lazy {
        ApiClient.createRetrofit(BaseApplication.instance.config.API_HOST).create(
                ApiService::class.java
        )
    }

    /**
     * The converter is built from the shared GsonHolder instance.
     */
    fun createRetrofit(baseUrl: String): m_2 {
        val gson = GsonHolder.get()
        var builder = m_2.b_2()
        builder = builder.client(okHttpClient.build())
        builder = builder.baseUrl(baseUrl)
        builder = builder.addConverterFactory(l.q.a.a_2.create(gson))
        builder = builder.addCallAdapterFactory(l.p.a.g_2.createAsync())
        return builder.build()
    }

    fun isDeviceRooted(): Boolean = b_2(BaseApplication.instance).isRooted

    /**
     * A null installer name, as with sideloaded installs, gives false.
     */
    fun isInstalledFromPlayStore(): Boolean =
            BaseApplication.instance.packageManager.getInstallerPackageName(
                    BaseApplication.instance.packageName
            )?.startsWith("com.android.vending") ?: false
}
