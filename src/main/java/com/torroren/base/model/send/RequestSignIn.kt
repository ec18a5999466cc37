/*
 * Carries only the device token for a sign-in request.
 */
package com.torroren.base.model.send

data class RequestSignIn(
    val deviceToken: String
)
