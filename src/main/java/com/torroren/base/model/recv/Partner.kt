/*
 * Partner profile with one image; introduction, image, thumbnail and regionId may be null.
 */
package com.torroren.base.model.recv

import java.io.Serializable

data class Partner(
    val id: String,
    val age: Int,
    val gender: String,
    val introduction: String?,
    val image: String?,
    val nickName: String,
    val thumbnail: String?,
    //最后访问时间
    val accessAt: Long,
    val regionId: String?
): Serializable
