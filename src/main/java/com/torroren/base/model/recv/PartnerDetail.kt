/*
 * Like Partner, but holds a list of UserImage in place of one image, and has no regionId.
 */
package com.torroren.base.model.recv

import java.io.Serializable

data class PartnerDetail(
    val id: String,
    val age: Int,
    val gender: String,
    val introduction: String?,
    val images: List<UserImage>,
    val nickName: String,
    val thumbnail: String?,
    //最后访问时间
    val accessAt: Long,
): Serializable
