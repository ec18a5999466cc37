package app.ads

import app.config.AppConfig

/**
 * The app's AppConfig and ad ids. API_HOST and WEB_HOST come from the setting "pinkchat.server"
 * (a system property; both must end with "/"), by default the server replacement on this machine.
 */
object AdConfig : AppConfig {
    /**
     * Read on every access, so a property set after startup applies to the next call. The fallback
     * is used when it is unset.
     */
    override val API_HOST: String get() = System.getProperty("pinkchat.server", "http://127.0.0.1:8080/")
    /**
     * The web host always follows the API host.
     */
    override val WEB_HOST: String get() = API_HOST
    override val APP_LINK = "http://play.google.com/store/apps/details?id=com.torroren.pinkchat"
    override val isNeedRegion = false
    override val isAdmin = false
    override val testMyImage = ""
    override val testImageList = emptyList<String>()

    const val ADMOB_ID = "YOUR_ADMOB_APP_ID"
    const val FULL_AD_ID = "YOUR_ADMOB_FULL_AD_ID"
    const val VIDEO_AD_ID = "YOUR_ADMOB_VIDEO_AD_ID"
}
