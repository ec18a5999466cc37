/*
 * Pairs an item string with an optional receipt that defaults to null.
 */
package com.torroren.base.model.send

data class RequestItem(val item: String, val receipt: String? = null)
