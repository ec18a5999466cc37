package com.torroren.base.model.send

/**
 * 자기소개 변경 요청 바디
 */
data class RequestUpdateIntroduction(
    val introduction: String
)
