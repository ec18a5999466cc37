/*
 * onCreate wires the toolbar and buttons, starts the ad manager and attaches ChatRoomPresenter
 * with the room or room id from the intent. The presenter then calls back into the view methods
 * here (initView, setMessages, addMessages, sendMessageSuccess and the rest) to fill the message
 * adapter. Pictures come back through an RxImagePicker chain, and voice and video through
 * onActivityResult; all of them end in presenter send calls. Incoming chats and room endings
 * arrive as EventBus events on the main thread.
 */
package com.torroren.pinkchat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ChatRoomPresenter
import app.chat.list.GenderProfileChatMessage
import app.extensions.convertBitmapToFile
import app.extensions.dialog
import app.extensions.getVideoThumbnailFile
import app.extensions.onClick
import app.extensions.toast
import app.notification2.NotificationHelper
import app.permission.EventBus
import app.ui.handler.ChatActivityHandler
import app.ui.screens.AbstractChatActivity
import app.ui.screens.ChatPermissionDialog
import app.ui.screens.ChatRetryDialog
import app.ui.screens.ImageFailConsumer
import app.ui.screens.ResetDialogAction
import app.ui.screens.ResizeFileConsumer
import app.ui.screens.ShowProfileAction
import app.ui.screens.ShowReportAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks
import com.mlsdev.rximagepicker.RxImageConverters
import com.mlsdev.rximagepicker.RxImagePicker
import com.mlsdev.rximagepicker.Sources
import com.mocoplex.adlib.AdlibManager
import com.torroren.base.model.event.ChatEndEvent
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner
import com.torroren.base.ui.ImageDetailActivity
import com.torroren.base.ui.PlayAudioActivity
import com.torroren.base.ui.RecordAudioActivity
import com.torroren.pinkchat.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * One chat room: the message list, text input, pictures, videos and voice messages, the more menu
 * (profile, report, leave) and an Adlib banner.
 */
class ChatActivity : AbstractChatActivity() {

    companion object {
        /**
         * The room keys name the two intent extras; the request codes tell onActivityResult which
         * started screen is answering.
         */
        private const val CHAT_ROOM = "chat_room"
        private const val CHAT_ROOM_ID = "chat_room_id"
        private const val REQUEST_RECORD = 1001
        private const val REQUEST_VIDEO = 1002

        /**
         * The room travels as a Serializable extra and is read back with a safe cast, so an extra
         * of another type is taken as no room.
         */
        fun newIntent(context: Context, chatRoom: ChatRoom): Intent {
            return Intent(context, ChatActivity::class.java)
                .putExtra(CHAT_ROOM, chatRoom)
        }

        /**
         * Only the id is known, so the room is fetched by the presenter.
         */
        fun newIntent(context: Context, chatRoomId: String): Intent {
            return Intent(context, ChatActivity::class.java)
                .putExtra(CHAT_ROOM_ID, chatRoomId)
        }
    }

    /**
     * These stay null until initView or showSendDialog sets them, so every use goes through ?.
     */
    private var chatAdapter: GenderProfileChatMessage? = null
    private var sendDialog: BottomSheetDialog? = null
    private var adlibManager: AdlibManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        findViewById<Toolbar>(R.id.toolbar).navigationClicks()
            .subscribe { finish() }
            .bind()
        findViewById<ImageView>(R.id.more).onClick { showMoreDialog() }
        findViewById<ImageView>(R.id.send_media).onClick { checkPermissionAndShowSendDialog() }
        findViewById<TextView>(R.id.send).onClick { sendMessage() }

        // The ad manager follows this activity's lifecycle: onCreate, onResume, onPause and
        // onDestroy each forward to the manager's method of the same name. The handler receives
        // its events and the banner view holds the ads.
        adlibManager = AdlibManager("YOUR_ADLIB_API_KEY")
        adlibManager?.onCreate(this)
        adlibManager?.setAdsHandler(ChatActivityHandler(this))
        adlibManager?.setAdsContainer(R.id.banner)

        presenter = ChatRoomPresenter()
        // Attached before updateChatRoom, so the presenter has this view when it starts loading
        // the room.
        presenter?.onAttach(this)
        // A room object is used as it is; with only an id the presenter fetches the room first.
        presenter?.updateChatRoom(
            intent.getSerializableExtra(CHAT_ROOM) as? ChatRoom,
            intent.getStringExtra(CHAT_ROOM_ID)
        )
    }

    override fun onResume() {
        super.onResume()
        adlibManager?.onResume(this)
        // Fetches the messages newer than the newest one shown.
        presenter?.onResume(chatAdapter?.getFirstId())
    }

    override fun onPause() {
        adlibManager?.onPause(this)
        // Everything shown so far counts as read.
        presenter?.updateLocalChatRoom()
        super.onPause()
    }

    override fun onDestroy() {
        adlibManager?.onDestroy(this)
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code or missing data sends nothing; a recording
        // arrives as a file name in the AUDIO_FILE_NAME extra.
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(RecordAudioActivity.AUDIO_FILE_NAME)?.let {
                presenter?.sendAudioFile(it)
            }
        }
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                // The picker may hand back a content:// Uri, so the bytes are copied to a file first.
                val video = File(cacheDir, "picked_${uri.lastPathSegment}")
                // use closes both streams even when copying fails; e.g. a Uri ending in 42 is
                // copied to picked_42 in the cache folder, replacing an earlier copy of that name.
                contentResolver.openInputStream(uri)?.use { input -> video.outputStream().use { input.copyTo(it) } }
                // The thumbnail is made from the copied file, not from the Uri.
                presenter?.sendVideoFile(this, video.path, getVideoThumbnailFile(video.path))
            }
        }
    }

    /**
     * The newest message is at position 0, at the bottom of the list; reaching the oldest one loads
     * the page before it.
     */
    override fun initView(partner: Partner?) {
        // With no partner the toolbar title is left empty.
        findViewById<Toolbar>(R.id.toolbar).title = partner?.nickName

        // Long presses on a message do nothing.
        chatAdapter = GenderProfileChatMessage(this, partner,
            { presenter?.showProfile() },
            { clickMessage(it) },
            {})

        // reverseLayout true draws position 0 at the bottom, so scrolling up moves toward the
        // highest positions.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        val list = findViewById<RecyclerView>(R.id.chat_list)
        list.layoutManager = layoutManager
        list.adapter = chatAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val adapter = chatAdapter ?: return
                // Reached when the last position, the oldest message, is on screen; e.g. with 20
                // items, showing position 19 asks the presenter for the messages before getLastId.
                // The check runs on each scroll callback and does nothing before initView has made
                // the adapter.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    presenter?.getChatList(adapter.getLastId())
                }
            }
        })
    }

    /**
     * A message that failed to send offers retry or delete; a picture or voice message opens its
     * viewer or player.
     */
    private fun clickMessage(message: ChatMessage) {
        // The retry check comes first, so a failed picture opens the retry dialog rather than the
        // viewer.
        if (message.needRetry) {
            dialog(ChatRetryDialog(this, message))
            return
        }
        // Other types, and a picture or voice message without content, do nothing on click.
        when (message.type) {
            ChatMessage.Type.IMAGE.value -> message.content?.let { startActivity(ImageDetailActivity.newIntent(this, it)) }
            ChatMessage.Type.AUDIO.value -> message.content?.let { startActivity(PlayAudioActivity.newIntent(this, it)) }
        }
    }

    private fun sendMessage() {
        val messageView = findViewById<EditText>(R.id.message)
        // The text is trimmed, so "  hi " sends "hi" and whitespace alone sends nothing; the box
        // is cleared only after the text is handed to the presenter.
        val text = messageView.text.toString().trim()
        if (text.isEmpty()) return
        presenter?.sendMessage(text)
        messageView.setText("")
    }

    /**
     * Without the chat permissions a dialog asks for them first and opens the send dialog once they
     * are granted.
     */
    private fun checkPermissionAndShowSendDialog() {
        if (!permissionManager.hasChatPermission()) {
            dialog(ChatPermissionDialog(this))
        } else {
            showSendDialog()
        }
    }

    override fun showSendDialog() {
        // An open send dialog is dismissed and a new one built, so at most one shows at a time.
        sendDialog?.dismiss()
        sendDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.chat_send_dialog, null)
        view.findViewById<TextView>(R.id.picture).onClick { pickImage(Sources.GALLERY) }
        view.findViewById<TextView>(R.id.camera).onClick { pickImage(Sources.CAMERA) }
        view.findViewById<TextView>(R.id.record).onClick { recordAudio() }
        view.findViewById<TextView>(R.id.video).onClick { pickVideo() }
        sendDialog?.setContentView(view)
        sendDialog?.show()
    }

    /**
     * The picked picture is saved as a JPEG file, which is sent with a small thumbnail.
     */
    private fun pickImage(source: Sources) {
        // The send dialog is closed before the picker opens, as in each send option.
        sendDialog?.dismiss()
        // The picker emits a Uri, which is converted to a Bitmap and then to a file;
        // ResizeFileConsumer receives the file and ImageFailConsumer any error along the chain.
        RxImagePicker.with(this)
            .requestImage(source)
            .flatMap { RxImageConverters.uriToBitmap(this, it) }
            .map { convertBitmapToFile(it) }
            .subscribe(ResizeFileConsumer(this), ImageFailConsumer(this))
            .bind()
    }

    private fun recordAudio() {
        sendDialog?.dismiss()
        // The recording comes back through onActivityResult under REQUEST_RECORD.
        startActivityForResult(RecordAudioActivity.newIntent(this), REQUEST_RECORD)
    }

    private fun pickVideo() {
        sendDialog?.dismiss()
        // Any app that can return a video may answer; its Uri is handled under REQUEST_VIDEO.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO)
    }

    private fun showMoreDialog() {
        // Built afresh each time like the send dialog; each row builds its action with this
        // activity and runs it on click.
        moreDialog?.dismiss()
        moreDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.chat_more_dialog, null)
        view.findViewById<TextView>(R.id.profile).onClick { ShowProfileAction(this).invoke() }
        view.findViewById<TextView>(R.id.report).onClick { ShowReportAction(this).invoke() }
        view.findViewById<TextView>(R.id.exit).onClick { ResetDialogAction(this).invoke() }
        moreDialog?.setContentView(view)
        moreDialog?.show()
    }

    override fun showExitDialog() {
        dialog {
            title(R.string.chat_exit_title)
            message(R.string.chat_exit_message)
            // Only the confirm button asks the presenter to leave the room; cancel just closes the
            // dialog.
            positive(R.string.confirm) { presenter?.exitChat() }
            negative(R.string.cancel)
        }
    }

    override fun initBus() {
        // Events are delivered on the main thread, where the presenter's view calls are made;
        // finishChatIfNeed gets the ended room's id to compare with this room.
        EventBus.listen(ChatReceivedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { presenter?.receiveChatMessage(it) }
            .bind()
        EventBus.listen(ChatEndEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { presenter?.finishChatIfNeed(it.chatRoomId) }
            .bind()
    }

    override fun setLocalChatList(chatList: List<ChatMessage>) {
        chatAdapter?.setLocalMessages(chatList)
    }

    override fun setMessages(messages: List<ChatMessage>) {
        chatAdapter?.setMessages(messages)
    }

    override fun addLastMessages(messages: List<ChatMessage>) {
        // Scrolling to position 0 brings the newest message into view at the bottom.
        chatAdapter?.addLastMessages(messages)
        findViewById<RecyclerView>(R.id.chat_list).scrollToPosition(0)
    }

    override fun addMessages(messages: List<ChatMessage>) {
        chatAdapter?.addMessages(messages)
    }

    override fun sendMessageSuccess(message: ChatMessage) {
        // The sent message becomes the newest item and the list jumps to it.
        chatAdapter?.addLastMessage(message)
        findViewById<RecyclerView>(R.id.chat_list).scrollToPosition(0)
    }

    override fun showReportPartner(partner: Partner) {
        startActivity(ReportActivity.newIntent(this, partner.id, partner.nickName))
    }

    override fun reportUserSuccess() {
        toast(R.string.chat_report_success)
    }

    override fun showAlreadyReportUser() {
        toast(R.string.chat_report_already)
    }

    override fun showProfileDetail(chatRoom: ChatRoom?) {
        // Nothing opens when the room or its partner is not known.
        chatRoom?.partner?.let {
            startActivity(SendMessagePartnerDetailActivity.newIntent(this, it))
        }
    }

    override fun cancelNotification(roomId: String) {
        NotificationHelper.cancelChatNotification(roomId)
    }

    /**
     * A message of another room is shown as a notification, since pushes are not notified while a
     * chat is open.
     */
    override fun showChatNoti(event: ChatReceivedEvent) {
        NotificationHelper.showChatNotification(event.title, event.chatRoomId, event.chat)
    }

    override fun sendImageFail() {
        toast(R.string.chat_upload_image_fail)
    }

    override fun showMaxUploadFile() {
        toast(R.string.chat_upload_file_limit)
    }

    /**
     * Once the partner has left, nothing more can be sent.
     */
    override fun updateChatEnable(status: String?) {
        // Any status other than PARTNER_EXIT, null included, leaves input enabled; e.g. null !=
        // PARTNER_EXIT.value gives true.
        val enable = status != ChatRoom.Status.PARTNER_EXIT.value
        findViewById<EditText>(R.id.message).isEnabled = enable
        findViewById<TextView>(R.id.send).isEnabled = enable
        findViewById<ImageView>(R.id.send_media).isEnabled = enable
    }

    /**
     * finishChatActivity and successExitChat both just finish the screen.
     */
    override fun finishChatActivity() {
        finish()
    }

    override fun successExitChat() {
        finish()
    }

    override fun showChatRoomEnded() {
        toast(R.string.chat_finished)
    }

    override fun updatePartner(partner: Partner) {
        findViewById<Toolbar>(R.id.toolbar).title = partner.nickName
    }
}
