/*
 * Carries a single non-null string code for moving an account.
 */
package com.torroren.base.model.recv

data class MoveAccountCode(
    val code: String
)
