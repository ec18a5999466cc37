/*
 * Holds one user image entry: a numeric id plus image and thumbnail strings.
 */
package com.torroren.base.model.recv

data class UserImage (
    val id: Int,
    val image: String,
    val thumbnail: String
)
