/*
 * Carries one event notice; type is a nullable string meant to match a Type value.
 */
package com.torroren.base.model.recv

import java.io.Serializable

data class EventNotice(
    val id: String,
    val type: String?,
    val content: String?,
    val url: String?
) : Serializable {
    enum class Type(val value: String) {
        BANNER_TEXT("BANNER_TEXT"),
        POPUP_TEXT("POPUP_TEXT")
    }
}
