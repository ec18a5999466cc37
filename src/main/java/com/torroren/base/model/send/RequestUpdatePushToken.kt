/*
 * Wraps a single push token string in a data class with value-based equality and copy.
 */
package com.torroren.base.model.send

data class RequestUpdatePushToken(
    val pushToken: String
)
