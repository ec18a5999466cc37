/*
 * Holds a single device token for a recovery-code generation request.
 */
package com.torroren.base.model.send

data class RequestGenerateRecoveryCode(val deviceToken: String)
