/*
 * Groups the sign-up fields, where adid is nullable and regionId defaults to null when omitted.
 */
package com.torroren.base.model.send

data class RequestSignUp(
    val nickName: String,
    val gender: String,
    val age: Int,
    val deviceToken: String,
    val adid: String?,
    val regionId: String? = null
)
