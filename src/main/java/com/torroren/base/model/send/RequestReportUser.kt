/*
 * Carries a reported user id, an integer category and optional reason text.
 */
package com.torroren.base.model.send

data class RequestReportUser(val userId: String, val category: Int, val reason: String?)
