package com.torroren.base.api

import app.base.BaseApplication
import app.base.StringResources
import com.torroren.base.model.local.ApiError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ErrorConverter : JsonDeserializer<ApiError> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): ApiError {
        // A missing object or field, a JSON null, or a non-numeric code, becomes null and the
        // default is used.
        val code = runCatching { json?.asJsonObject?.getAsJsonPrimitive("code")?.asInt }.getOrNull()
        val content = runCatching { json?.asJsonObject?.getAsJsonPrimitive("content")?.asString }.getOrNull()

        if (code == null || content == null) {
            // Logs only; a malformed body still yields an ApiError.
            timber.log.Timber.w("wrong http error body: failed to get code / content from http response:" + json.toString())
        }

        // Defaults are CODE_UNKNOWN and the common error string, so callers never see nulls.
        return ApiError(
                code ?: ApiError.CODE_UNKNOWN,
                content ?: BaseApplication.instance.getString(StringResources.error_common)
        )
    }
}
