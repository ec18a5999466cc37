package com.torroren.base.model.local

import android.net.Uri

data class DeepLink(
    val scheme: String,
    val host: String,
    val path: String? = null,
    val query: Map<String, String> = mapOf()
) {
    companion object {
        /**
         * Returns null for a null uri or one without a scheme or host. Empty parameter names are
         * dropped before the query map is built.
         */
        fun fromUri(uri: Uri?): DeepLink? {
            if (uri == null) return null

            return DeepLink(
                uri.scheme ?: return null,
                uri.host ?: return null,
                uri.path,
                uri.queryParameterNames
                    .filter { !it.isNullOrEmpty() }
                    .map { it to uri.getQueryParameter(it) }
                    .toMap()
            )
        }
    }
}
