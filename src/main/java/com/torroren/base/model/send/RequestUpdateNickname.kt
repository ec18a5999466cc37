/*
 * Wraps a single nickname string in a data class with value-based equality and copy.
 */
package com.torroren.base.model.send

data class RequestUpdateNickname(
    val nickName: String
)
