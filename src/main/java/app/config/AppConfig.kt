/*
 * Per-build settings: hosts, app link, feature flags and test image sources.
 */
package app.config

interface AppConfig {
    val API_HOST: String
    val WEB_HOST: String
    val APP_LINK: String
    val isNeedRegion :Boolean
    val isAdmin :Boolean
    val TEST: Boolean get() = false

    val testMyImage : String
    val testImageList: List<String>
}
