/*
 * Wraps the one text string of a send-chat request.
 */
package com.torroren.base.model.send

data class RequestSendChat(val text: String)
