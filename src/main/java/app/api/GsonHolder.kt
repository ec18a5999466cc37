/*
 * Holds one shared Gson that parses leniently, reads timezone-aware ISO dates and maps Error
 * through ErrorConverter.
 */
package app.api

import com.torroren.base.api.ErrorConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {

    private val gson = GsonBuilder().registerTypeAdapter(Error::class.java, ErrorConverter())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        .setLenient()
        .create()

    fun get(): Gson = gson
}
