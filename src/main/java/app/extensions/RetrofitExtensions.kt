/*
 * Parses an HTTP error's body as JSON with the shared Gson, into ApiError or a given type. Any
 * exception yields null.
 */
package app.extensions

import app.api.GsonHolder
import com.torroren.base.model.local.ApiError
import retrofit2.HttpException

fun HttpException.generateError(): ApiError? {
    return this.generateError(ApiError::class.java)
}

fun <T> HttpException.generateError(type: Class<T>): T? {
    try {
        val gson = GsonHolder.get()
        return gson.fromJson(this.response()?.errorBody()?.string(), type)
    } catch (e: Exception) {
    }
    return null
}
