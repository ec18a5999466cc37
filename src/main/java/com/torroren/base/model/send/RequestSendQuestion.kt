package com.torroren.base.model.send

/**
 * 질문 전송
 */
data class RequestSendQuestion(val category: Int, val question: String)
