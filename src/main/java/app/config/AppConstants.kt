/*
 * Collects fixed strings used across the app, such as request header names, the database file
 * name, notification channel ids and other keys, plus values computed once from device data and
 * the configured web host. Plain const vals are inlined where they are used. The computed vals are
 * initialized together the first time the object itself is touched.
 */
package app.config

import android.os.Build
import app.base.BaseApplication
import java.util.Locale

object AppConstants {

    const val HEADER_USER_AGENT = "X-TORROREN-USER-AGENT"
    const val HEADER_ROOTING = "X-TORROREN-R"
    const val HEADER_DOWNLOADER = "X-TORROREN-D"
    const val HEADER_AUTH_TOKEN = "X-TORROREN-AUTH-TOKEN"
    const val HEADER_LANGUAGE = "X-TORROREN-LANGUAGE"

    const val DB_NAME = "chat.db"

    const val NOTI_CHANNEL_CHAT = "NOTI_CHANNEL_CHAT"
    const val NOTI_CHANNEL_NOTICE = "NOTI_CHANNEL_NOTICE"
    const val NOTI_CHANNEL_ETC = "NOTI_CHANNEL_ETC"

    const val ANSWER_LANGUAGE_CODE = "language_code"
    const val ANSWER_LANGUAGE_CODE_SET = "language_code_set"
    const val ANSWER_USER_LANGUAGE_CODE = "user_language_code"
    const val ANSWER_ADLIB_LANGUAGE_CODE = "adlib_language_code"
    const val ADLIB_SUCCESS_LANGUAGE = "adlib_success_language"

    const val CHANGE_LANGUAGE = "change_language"

    const val CHARGE_HEART_1000 = "charge_1000"
    const val CHARGE_HEART_3000 = "charge_3000"
    const val CHARGE_HEART_5000 = "charge_5000"
    const val CHARGE_HEART_10000 = "charge_10000"
    const val CHARGE_HEART_30000 = "charge_30000"
    const val CHARGE_HEART_50000 = "charge_50000"

    const val CHARGE_TICKET_24 = "ticket_24"
    const val CHARGE_TICKET_72 = "ticket_72"

    const val CHARGE_HEART_1000_2020 = "charge_1000_2020"
    const val CHARGE_HEART_3000_2020 = "charge_3000_2020"
    const val CHARGE_HEART_5000_2020 = "charge_5000_2020"
    const val CHARGE_HEART_10000_2020 = "charge_10000_2020"
    const val CHARGE_HEART_30000_2020 = "charge_30000_2020"
    const val CHARGE_HEART_50000_2020 = "charge_50000_2020"

    const val CHARGE_TICKET_24_2020 = "ticket_24_2020"
    const val CHARGE_TICKET_72_2020 = "ticket_72_2020"

    /**
     * Pads the number to six digits in Locale.ENGLISH so the digits stay ASCII under any device
     * locale, then appends the OS release and the model with spaces removed; for example, release
     * 10 and model "A B 1" give "010306/Android/10/AB1".
     */
    val USER_AGENT = "${String.format(Locale.ENGLISH, "%06d", 10306)}/Android/${Build.VERSION.RELEASE}/${Build.MODEL.trim().replace(" ","")}"

    /**
     * The host and path are joined with no separator, so WEB_HOST must end in a slash, and
     * BaseApplication.instance must already be set when this object first loads.
     */
    val TERM_URL = "${BaseApplication.instance.config.WEB_HOST}agreements/terms"
    val PRIVACY_URL = "${BaseApplication.instance.config.WEB_HOST}agreements/privacy"

    val NOTICE_URL = "${BaseApplication.instance.config.WEB_HOST}notices"

    val RECOMMENDATION_URL = "${BaseApplication.instance.config.WEB_HOST}agreements/recommendations"

    val LANGUAGE_LIST = listOf("global", "en", "ko", "ja", "zh_cn", "zh_tw", "de","es", "pt", "ar")
}
