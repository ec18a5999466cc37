package app.ui.handler

import app.extensions.toast
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.PointActivity
import com.tnkfactory.ad.TnkAdListener

/**
 * 무료 포인트 지급 광고가 정상적으로 로드되지 않을 때 표시하기 위한 핸들러
 */
class PointAdListener(private val activity: PointActivity): TnkAdListener {
    override fun onFailure(errorCode: Int) {
        // Only load failures are reported; the error code is not shown to the user.
        activity.toast(R.string.shop_free_tnk_not_support)
    }

    override fun onClose(type: Int) {}

    override fun onLoad() {}

    override fun onShow() {}
}
