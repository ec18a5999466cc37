/*
 * Saves a chosen locale as language and country strings in the private "language" preferences
 * file, which is opened on first use and reused for every later context. get rebuilds the Locale
 * only when a language is stored.
 */
package app.permission

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

object LanguagePrefs {

    private var preferences: SharedPreferences? = null
    fun getPreferences(context: Context): SharedPreferences {
        if (preferences == null) {
            preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE)
        }
        return preferences ?: error("WTF?")
    }

    fun get(context: Context): Locale? {
        val lang = getPreferences(context).getString("key_language_code", null)
        return if (lang != null) {
            val country = getPreferences(context).getString("key_language_country", "")
            Locale(lang, country)
        } else {
            null
        }
    }

    fun set(context: Context, locale: Locale?) {
        // A null locale puts null for both keys, which removes them, so get then returns null.
        getPreferences(context).edit().putString("key_language_code", locale?.language).apply()
        getPreferences(context).edit().putString("key_language_country", locale?.country).apply()
    }
}
