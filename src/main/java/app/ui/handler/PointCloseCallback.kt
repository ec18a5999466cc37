package app.ui.handler

import com.torroren.pinkchat.ui.PointActivity

/**
 * 상점 화면을 종료시키기 위한 핸들러
 */
class PointCloseCallback(private val activity: PointActivity): ()->Unit {
    override fun invoke() {
        // Closing the shop just finishes the activity, which returns to the previous screen.
        activity.finish()
    }
}
