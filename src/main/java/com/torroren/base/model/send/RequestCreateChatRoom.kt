/*
 * Carries a user id and optional text for creating a chat room.
 */
package com.torroren.base.model.send

data class RequestCreateChatRoom(val userId: String, val text: String?)
