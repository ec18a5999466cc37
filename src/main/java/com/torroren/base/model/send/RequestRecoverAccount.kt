/*
 * Wraps the single code string of an account recovery request.
 */
package com.torroren.base.model.send

data class RequestRecoverAccount(val code: String)
