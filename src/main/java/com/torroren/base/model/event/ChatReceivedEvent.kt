/*
 * Bundles a received ChatMessage with its room id, a nullable title and a long-chat flag.
 */
package com.torroren.base.model.event

import com.torroren.base.model.recv.ChatMessage

class ChatReceivedEvent(
    val title: String?,
    val chat: ChatMessage,
    val chatRoomId: String,
    val isLongChat: Boolean
)
