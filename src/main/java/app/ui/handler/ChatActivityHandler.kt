/*
 * Handles messages for the chat screen on the looper of the thread that creates it. A what of 1
 * makes the banner ad container visible, and -1 or any other value does nothing.
 */
package app.ui.handler

import android.os.Handler
import android.os.Message
import android.view.View
import app.ui.ids.ResourceIds
import com.torroren.pinkchat.ui.ChatActivity
import com.mocoplex.adlib.AdlibAdViewContainer

/**
 * 채팅 화면에서 사용하는 핸들러
 */
class ChatActivityHandler(private val activity: ChatActivity): Handler() {
    /** 배너 광고를 노출하기 위한 로직 */
    override fun handleMessage(message: Message) {
        // Any exception from the view lookup is caught and ignored, so the message then has no
        // effect.
        try {
            when(message.what) {
                -1 -> { }
                1 -> {
                    activity.findViewById<AdlibAdViewContainer>(ResourceIds.banner).visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {}

    }
}
