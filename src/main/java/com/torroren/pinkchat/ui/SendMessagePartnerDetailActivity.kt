/*
 * Partner detail screen for this app, built by overriding the hooks of PartnerDetailActivity. It
 * supplies the app's favorite icons and gender color, and turns outcomes such as a sent message, a
 * favorite limit, low points, a missing user or a report request into dialogs, toasts or new
 * screens.
 */
package com.torroren.pinkchat.ui

import android.content.Context
import android.content.Intent
import com.torroren.base.model.event.MainTabMoveEvent
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region
import com.torroren.pinkchat.R
import app.permission.EventBus
import app.extensions.dialog
import app.extensions.toast
import app.ui.dialog.getGenderColor
import app.ui.dialog.showInsufficientPointDialog
import app.ui.screens.PartnerDetailActivity

class SendMessagePartnerDetailActivity: PartnerDetailActivity() {
    private val favoriteFilledIconRes = R.drawable.pink_favorite_fill_24dp
    private val favoriteEmptyIconRes = R.drawable.pink_favorite_empty_24dp

    companion object {
        /**
         * Stores the partner under "partner" and the flag under "enable_send_message"; callers
         * that omit the flag get false.
         */
        fun newIntent(context: Context, partner: Partner, enableSendMessage: Boolean = false): Intent {
            return Intent(context, SendMessagePartnerDetailActivity::class.java)
                .putExtra("partner" , partner)
                .putExtra("enable_send_message", enableSendMessage)
        }
    }

    override fun getColorByGender(gender: String): Int {
        return getGenderColor(gender)
    }

    override val favoriteEmptyIcon: Int
        get() = favoriteEmptyIconRes

    override val favoriteFilledIcon: Int
        get() = favoriteFilledIconRes

    override fun showSendMessage(partner: Partner) {

    }

    override fun sendMessageSuccess(chatRoom: ChatRoom) {
        dialog {
            title(R.string.send_message_success_title)
            message(R.string.send_message_success_msg)
            negative(R.string.confirm)
            // The chat tab event is posted before ChatActivity starts, and finish() then removes
            // this detail screen from the back stack, so pressing back from the chat skips it.
            positive(R.string.move_to_chat) {
                EventBus.post(MainTabMoveEvent(MainActivity.POSITION_CHAT))
                startActivity(ChatActivity.newIntent(this@SendMessagePartnerDetailActivity, chatRoom))
                finish()
            }
        }
    }

    override fun showExceedLimit() {
        // Uses a favorite-specific message for the exceeded-limit case.
        toast(R.string.partner_favorite_exceed_limit)
    }

    override fun showInsufficientPoint() {
        showInsufficientPointDialog()
    }

    override fun showNotExistUser() {
        toast(R.string.partner_favorite_not_exist_user)
    }

    override fun showReportPartner(partner: Partner) {
        // REQUEST_REPORT tags the report screen's result when it comes back to this activity.
        startActivityForResult(ReportActivity.newIntent(this, partner.id, partner.nickName), REQUEST_REPORT)
    }

    override fun updateRegion(partner: Partner, region: Region){

    }
}
