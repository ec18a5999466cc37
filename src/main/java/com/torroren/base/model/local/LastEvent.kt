/*
 * Data class pairing a key with an until Long, and equals and hashCode use both fields.
 */
package com.torroren.base.model.local

data class LastEvent(val key: String, val until: Long)
