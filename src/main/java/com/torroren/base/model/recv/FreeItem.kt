/*
 * Carries a single integer point count for a free item.
 */
package com.torroren.base.model.recv

data class FreeItem(
    val point: Int
)
