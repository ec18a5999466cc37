/*
 * Wraps one nullable Date, until, giving when a block lasts to.
 */
package com.torroren.base.model.recv

import java.util.Date

data class BlockRemainTime(
    val until: Date?
)
