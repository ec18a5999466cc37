/*
 * Handles messages for the main screen on the looper of the thread that creates it. Only a what of
 * 1 reveals the banner ad container.
 */
package app.ui.handler

import android.os.Handler
import android.os.Message
import android.view.View
import app.ui.ids.ResourceIds
import com.torroren.pinkchat.ui.MainActivity
import com.mocoplex.adlib.AdlibAdViewContainer

/**
 * 메인 화면에서 사용하는 핸들러
 */
class MainActivityHandler(private val activity: MainActivity): Handler() {
    /** 배너 광고를 노출하기 위한 로직 */
    override fun handleMessage(message: Message) {
        // Failures while finding or showing the banner are swallowed, leaving the banner as it
        // was.
        try {
            when (message.what) {
                -1 -> { }
                1 -> {
                    activity.findViewById<AdlibAdViewContainer>(ResourceIds.banner).visibility = View.VISIBLE
                }
            }
        } catch(e: Exception) { }

    }
}
