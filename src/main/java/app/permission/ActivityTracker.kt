package app.permission

import android.app.Activity
import app.dialog.BaseActivity

// 전체 화면상태 관리
object ActivityTracker {

    // 현재 떠있는 Activity
    var showingActivity: Activity? = null

    // 백그라운드인지 확인
    fun isOnBackground(): Boolean = !isOnForeground()

    // 포그라운드인지 확인
    fun isOnForeground(): Boolean = BaseActivity.visibleActivityCount.get() > 0
}
