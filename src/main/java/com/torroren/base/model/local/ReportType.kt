package com.torroren.base.model.local

/**
 * The category numbers 0 to 5 follow declaration order, so reordering keeps the numbers unchanged.
 */
enum class ReportType(val category: Int) {
    Ads(0), // 스팸 / 영리목적 / 광고 / 도배
    Curse(1), // 욕설
    Sexual(2), // 음란물 / 성적사진
    OtherPrivacy(3), // 나를 제외한 타인의 프로필사진이나 개인정보
    MyPrivacy(4), // 나의 개인정보
    Etc(5) // 기타
}
