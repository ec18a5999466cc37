/*
 * Describes a chat room and decides whether it shows a new message by comparing it with a locally
 * cached last-seen timestamp per room id.
 */
package com.torroren.base.model.recv

import app.user.UserManager
import java.io.Serializable
import java.util.Date

data class ChatRoom(
    val id: String,
    val lastChat: ChatMessage?,
    val partner: Partner?,
    val status: String,
    val lastUpdatedAt: Date,
    val timestamp: Long
) : Serializable {
    enum class Status(val value: String) {
        ACTIVE("ACTIVE"),
        PARTNER_EXIT("PARTNER_EXIT")
    }
    
    fun hasNewMessage(): Boolean {
        val localChatRoomMap = UserManager.cacheDataHelper.localChatRoomMap
        // A room missing from the cache counts as last seen at 0, so any later update is new.
        val lastTimestamp = localChatRoomMap[id] ?: 0L

        val lastRecvMsg = lastChat
        // A null last chat counts as not sent by me.
        val notMeMsg: Boolean = (lastRecvMsg == null) || (lastRecvMsg.sender == ChatMessage.SenderType.PARTNER.value)
        val isNewMsg: Boolean = (lastUpdatedAt.time) > lastTimestamp

        return isNewMsg && notMeMsg
    }
}
