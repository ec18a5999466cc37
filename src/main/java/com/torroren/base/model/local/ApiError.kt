package com.torroren.base.model.local

/**
 * Codes are grouped by thousands: 1xxx token and version, 2xxx user, 3xxx chat room, 4xxx points,
 * 6xxx purchase.
 */
data class ApiError(val code: Int, val message: String) {
    companion object {
        /**
         * -1 lies outside every grouped range, so it never clashes with a listed code.
         */
        const val CODE_UNKNOWN = -1
        const val EXIST_USER = 2_000 // 존재하는 유저
        const val INSUFFICIENT_POINT = 4_000 // 포인트 부족
        const val ALREADY_PURCHASED_ITEM = 6_001 // 이미 구매한 상품
        const val NOT_EXIST_USER = 2001 // 존재하지 않는 유저
        const val EXIST_CHAT_ROOM = 3_003 // 채팅룸 있음

        const val CANNOT_USE_GENDER_FILTER = 2_009 // 성별 필터를 사용할 수 없음

        const val INVALID_RECOVERY_CODE = 2_006 // 복구코드 틀림
        const val NEED_UPGRADE = 1_002 // 버전 낮음
        const val TOKEN_EXPIRED = 1_000 // 토큰 만료
        const val NOT_BLOCKED_USER = 2_008
        const val CHATROOM_ENDED = 3_004 // 종료 된 채팅방
        const val EXCEED_LIMIT = 2_003 // 제한을 초과
        const val BEFORE_FIVE_MIN = 6002
    }
}
