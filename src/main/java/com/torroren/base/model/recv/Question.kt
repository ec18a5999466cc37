/*
 * A question with an optional reply and reply time, plus a plain status string.
 */
package com.torroren.base.model.recv

import java.io.Serializable
import java.util.Date

data class Question(val category: Int, val createdAt: Date, val id: String, val question: String?, val repliedAt: Date?, val reply: String?, val status: String): Serializable {
    /**
     * The status field is a String, so compare it with a value such as Status.REPLIED.value.
     */
    enum class Status(val value: String) {
        INIT("INIT"),
        REPLIED("REPLIED"),
    }
}
