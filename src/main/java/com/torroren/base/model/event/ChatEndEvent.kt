/*
 * Immutable holder for a single chat room id string, with no behavior of its own.
 */
package com.torroren.base.model.event

class ChatEndEvent(val chatRoomId: String)
