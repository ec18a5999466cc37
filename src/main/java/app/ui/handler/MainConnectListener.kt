package app.ui.handler

import com.torroren.pinkchat.ui.MainActivity
import com.tapjoy.TJConnectListener

/**
 * 메인화면에서 사용하는 TapJoy 연결 핸들러
 */
class MainConnectListener(private val activity: MainActivity): TJConnectListener {
    // Tapjoy 연결 성공 시 호출
    override fun onConnectSuccess() {
        activity.loadOfferwall()
    }

    /**
     * A failed connection leaves the offerwall unloaded, with no retry or message.
     */
    override fun onConnectFailure() {}
}
