/*
 * Describes one chat message, where sender, type and status are raw strings compared against the
 * value fields of the nested enums.
 */
package com.torroren.base.model.recv

import java.io.Serializable
import java.util.Date

data class ChatMessage(
    val id: String,
    val content: String?,
    val date: Date,
    val sender: String,
    val type: String,
    val status: String,
    val thumbnail: String,
    var needRetry: Boolean = false
) : Serializable {
    enum class SenderType(val value: String) {
        ME("ME"),
        PARTNER("PARTNER"),
        DATE("DATE")
    }

    enum class Type(val value: String) {
        TEXT("TEXT"),
        IMAGE("IMAGE"),
        VIDEO("VIDEO"),
        AUDIO("AUDIO"),
        ME_EXIT("ME_EXIT"),
        PARTNER_EXIT("PARTNER_EXIT")
    }

    enum class Status(val value: String) {
        ACTIVE("ACTIVE"),
        EXPIRED("EXPIRED")
    }

    /**
     * True only for IMAGE, AUDIO or VIDEO; the match is exact and case-sensitive, so text, exit
     * types or lowercase "image" return false.
     */
    fun isMediaMessage(): Boolean {
        return (type == ChatMessage.Type.IMAGE.value) ||
                (type == ChatMessage.Type.AUDIO.value) ||
                (type == ChatMessage.Type.VIDEO.value)
    }
}
