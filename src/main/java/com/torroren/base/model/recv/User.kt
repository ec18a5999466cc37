/*
 * Holds one received user profile with partner favorites and images; status stays a plain String
 * beside the nested UserStatus values.
 */
package com.torroren.base.model.recv

import java.util.Date

data class User (
    val age: Int,
    val authToken: String,
    val favorites: List<Partner>,
    val gender: String,
    val id: String,
    val images: List<UserImage>,
    val introduction: String?,
    val language: String,
    val nickName: String,
    val point: Int,
    val status: String,
    val ticketUntil: Date?,
    val genderFilter: Boolean,
    val regionId: String?
){
    enum class UserStatus(val value: String) {
        INIT("INIT"),
        ACTIVE("ACTIVE"),
        BLOCKED("BLOCKED")
    }

    /**
     * True only while ticketUntil lies strictly after the current clock time; a null date counts
     * as no ticket.
     */
    fun isUsingTicket(): Boolean {
        return ticketUntil != null && ticketUntil!!.time > System.currentTimeMillis()
    }
}
