/*
 * Holds a nickname, introduction, age and region id as one value-compared data object.
 */
package com.torroren.base.model.send

data class RequestUpdateMyInfo(
    val nickName: String,
    val introduction: String,
    val age: Int,
    val regionId: String? = null,
)
