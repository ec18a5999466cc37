/*
 * Drives one chat room screen: it resolves the room, fetching it by id when only an id is given,
 * then loads paged server history, merges unsent messages kept in the local database, and sends
 * text, image, video and audio messages. The chatRoom field is the shared state, and nearly every
 * method starts from chatRoom?.id and does nothing while it is null, so updateChatRoom must
 * succeed first. The isLoadingGetChat flag keeps the two history loads from overlapping, and
 * hasMore stops paging. Failed text and image sends are stored locally, and retrySendChat resends
 * them from those stored rows.
 */
package app.account

import android.content.Context
import app.api.subscribeApi
import app.user.UserManager
import app.dialog.BasePresenter
import app.permission.EventBus
import app.extensions.prepareRequestBody
import app.prefs.AppSettings
import app.ui.contract.ChatPresenter
import app.ui.contract.ChatView
import com.torroren.base.model.database.LocalChat
import com.torroren.base.model.database.LocalChatRoom
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.event.ShowFullScreenAdEvent
import com.torroren.base.model.exception.MaxUploadFileException
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.send.RequestSendChat
import com.iceteck.silicompressorr.SiliCompressor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import com.torroren.base.model.local.ApiError

class ChatRoomPresenter : BasePresenter<ChatView>(), ChatPresenter {

    companion object {
        /**
         * 10 MiB, or 10,485,760 bytes, compared with File.length(); a file of exactly this size
         * passes and one byte more is rejected.
         */
        const val UPLOAD_FILE_SIZE_LIMIT = 10 * 1024 * 1024L

        /**
         * Page size for both history calls; getChatList treats a full page of 30 as a sign that
         * more may exist.
         */
        const val CHAT_LOAD_DEFAULT_SIZE = 30
    }

    /**
     * Shared by getChatList and getRecentChatList: while either request is running the other
     * returns at once, and each clears the flag in doAfterTerminate, after success or error.
     */
    private var isLoadingGetChat = false

    /**
     * Set by the image, video and audio sends and cleared in their terminate hooks; sendText never
     * sets it.
     */
    var isSendingChat = false

    override var chatRoom: ChatRoom? = null

    /**
     * Starts true and turns false once a page comes back shorter than CHAT_LOAD_DEFAULT_SIZE;
     * nothing here resets it, so later getChatList calls do nothing.
     */
    private var hasMore = true

    /**
     * With a room, stores it and initialises the view; with only an id, fetches the room and calls
     * itself again with the result; with neither, closes the screen.
     */
    override fun updateChatRoom(chatRoom: ChatRoom?, chatRoomId: String?) {
        if (chatRoom == null) {
            if (chatRoomId == null) {
                view?.finishChatActivity()
            } else
                UserManager.apiService.getChatroomInfo(chatRoomId)
                        .subscribeOn(Schedulers.io())
                        .doOnError {
                            view?.finishChatActivity()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeApi {
                            success {
                                updateChatRoom(it, null)
                            }
                            httpException { true }
                            nonHttpException { true }
                        }
        } else {
            this.chatRoom = chatRoom

            view?.initView(chatRoom.partner)
            view?.updateChatEnable(chatRoom.status)

            view?.cancelNotification(chatRoom.id)
            // A null fromId asks for the newest page, which replaces the view's list and then
            // pulls in the locally stored unsent messages.
            getChatList(null)
        }
    }

    override fun onAttach(view: ChatView) {
        super.onAttach(view)
        view.initBus()
        // Read-then-write increment of the stored entry counter, done once per attach.
        AppSettings.setChatEnterCount(AppSettings.getChatEnterCount() + 1)
        EventBus.post(ShowFullScreenAdEvent(ShowFullScreenAdEvent.Type.Chat))
    }

    override fun onResume(lastChatId: String?) {
        // Once the partner has left, resuming neither clears notifications nor refreshes messages.
        if (chatRoom?.status == ChatRoom.Status.PARTNER_EXIT.value) return

        chatRoom?.id?.let {
            view?.cancelNotification(it)
        }
        // getRecentChatList returns at once on a null id, so resuming with no known last message
        // fetches nothing.
        getRecentChatList(lastChatId)

    }

    fun getLocalChat() {
        val chatRoomId = chatRoom?.id

        chatRoomId ?: return

        UserManager.databaseHelper
                .getLocalChatListByChatRoomId(chatRoomId)
                ?.subscribe(LocalChatListConsumer(this), EmptyErrorConsumer)
                ?.bind()

    }

    /**
     * Records a message the server did not take, with content holding the text or the file path,
     * then reloads the local list so the message appears.
     */
    fun insertLocalChat(
            type: ChatMessage.Type,
            content: String = "",
            thumbnail: String = ""
    ) {
        chatRoom?.id?.let { chatRoomId ->

            val localChat =
                    LocalChat(
                            id = 0L,
                            content = content,
                            chatRoomId = chatRoomId,
                            type = type.value,
                            thumbnail = thumbnail,
                            date = System.currentTimeMillis()
                    )

            // A failed insert is ignored; only a success triggers the reload.
            UserManager.databaseHelper.insertLocalChat(localChat)
                    .subscribe({
                        getLocalChat()
                    }, {})
                    .bind()
        }
    }

    fun updateChatRoomEnded() {
        view?.updateChatEnable(ChatRoom.Status.PARTNER_EXIT.value)
        view?.showChatRoomEnded()
    }

    /**
     * Both checks run before any network work, and neither sets isSendingChat or shows the dialog;
     * messageId goes to SendMessageCallback so a retry can be matched to its message.
     */
    private fun sendImage(image: File?, thumbnail: File?, messageId: String?) {
        chatRoom?.id?.let { chatRoomId ->
            if (image == null) {
                view?.sendImageFail()
                return
            } else if (image.length() > UPLOAD_FILE_SIZE_LIMIT) {
                view?.showMaxUploadFile()
                return
            }

            val imageRequestBody = image.prepareRequestBody("imageFile")
            val thumbnailRequestBody = thumbnail?.prepareRequestBody("thumbnailFile")

            isSendingChat = true

            view?.showLoadingDialog()

            UserManager.apiService.sendImage(chatRoomId, imageRequestBody, thumbnailRequestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnError {
                        insertLocalChat(
                                ChatMessage.Type.IMAGE,
                                image.absolutePath,
                                thumbnail?.absolutePath ?: ""
                        )
                    }
                    .doAfterTerminate {
                        isSendingChat = false
                        view?.dismissLoadingDialog()
                    }
                    .subscribeApi(
                            init = SendMessageCallback(this, messageId)
                    )
        }
    }

    override fun sendImageFile(file: File?, thumbnail: File?) {
        sendImage(file, thumbnail, null)
    }

    /**
     * Compression runs inside fromCallable on a new thread, and the size check applies to the
     * compressed file: a 40 MB source that shrinks to 8 MB is sent, while one still above the
     * limit throws MaxUploadFileException and nothing is uploaded. A failed video is not stored
     * locally.
     */
    override fun sendVideoFile(context: Context, videoFileName: String, thumbnail: File?) {

        chatRoom?.id?.let { chatRoomId ->
            view?.showLoadingDialog()
            isSendingChat = true

            Single.fromCallable {
                SiliCompressor.with(context).compressVideo(
                        videoFileName, context.externalCacheDir.absolutePath
                )
            }
                    .map {
                        File(it)
                    }
                    .flatMap {
                        if (it.length() > UPLOAD_FILE_SIZE_LIMIT) {
                            throw MaxUploadFileException()
                        }

                        val videoRequestBody = it.prepareRequestBody("videoFile")
                        val thumbnailRequestBody = thumbnail?.prepareRequestBody("thumbnailFile")

                        UserManager.apiService.sendVideo(chatRoomId, videoRequestBody, thumbnailRequestBody)
                    }
                    .subscribeOn(Schedulers.newThread())
                    .subscribeApi(
                            onTerminate = {
                                view?.dismissLoadingDialog()
                                isSendingChat = false
                            },
                            init = SendMessageCallback(this, null)
                    )
        }
    }

    /**
     * Audio has no size check; errors and cleanup go to AudioSendErrorConsumer and
     * DismissChatLoadingAction.
     */
    override fun sendAudioFile(fileName: String) {
        chatRoom?.id?.let { chatRoomId ->
            val audioFile = File(fileName)

            val audioRequestBody = audioFile.prepareRequestBody("audioFile")

            isSendingChat = true

            view?.showLoadingDialog()

            UserManager.apiService.sendAudio(chatRoomId, audioRequestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnError(AudioSendErrorConsumer(this, audioFile))
                    .doAfterTerminate(DismissChatLoadingAction(this))
                    .subscribeApi(
                            init = SendMessageCallback(this, null)
                    )
        }
    }

    /**
     * Every local row becomes an active message from the user with needRetry set, and the Long id
     * is turned into a string that deleteChat later parses back.
     */
    fun toChatMessages(list: MutableList<LocalChat>): MutableList<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()

        for (chat in list) {
            messages.add(
                    ChatMessage(
                            id = chat.id.toString(),
                            content = chat.content,
                            date = Date(chat.date),
                            sender = ChatMessage.SenderType.ME.value,
                            type = chat.type,
                            status = ChatMessage.Status.ACTIVE.value,
                            needRetry = true,
                            thumbnail = chat.thumbnail
                    )
            )
        }

        return messages
    }

    /**
     * Pages go backward from fromId. For example, a reply of 30 items keeps hasMore true and one
     * of 12 sets it false, which ends paging.
     */
    override fun getChatList(fromId: String?) {
        if (!hasMore || isLoadingGetChat) return

        chatRoom?.id?.let { chatRoomId ->
            isLoadingGetChat = true
            view?.showLoadingDialog()
            UserManager.apiService.getChatList(chatRoomId, fromId, CHAT_LOAD_DEFAULT_SIZE)
                    .doAfterTerminate {
                        isLoadingGetChat = false
                        view?.dismissLoadingDialog()
                    }
                    .subscribeApi {
                        success {

                            // Worked out on every page, so a later short page stops paging even
                            // after a full first page.
                            hasMore = it.size == CHAT_LOAD_DEFAULT_SIZE

                            if (fromId == null) {
                                view?.setMessages(it)
                                getLocalChat()
                            } else
                                view?.addMessages(it)
                        }
                    }
        }
    }

    /**
     * A null text is dropped. Unlike the media sends, this neither shows the loading dialog nor
     * sets isSendingChat.
     */
    fun sendText(text: String?, messageId: String?) {
        text ?: return

        chatRoom?.id?.let { chatRoomId ->

            UserManager.apiService.sendChatMessage(chatRoomId, RequestSendChat(text))
                    .doOnError {
                        insertLocalChat(ChatMessage.Type.TEXT, text)
                    }
                    .subscribeApi(
                            init = SendMessageCallback(this, messageId)
                    )
        }
    }

    private fun deleteLocalChatRoom(chatRoomId: String) {
        UserManager.databaseHelper.deleteLocalChatRoom(chatRoomId)
                .subscribe({}, {})
                .bind()
    }

    /**
     * Needs a non-null lastId and the loading flag clear; it leaves hasMore and the loading dialog
     * alone, and appends results only when the list is not empty.
     */
    override fun getRecentChatList(lastId: String?) {
        if (isLoadingGetChat || lastId == null) return

        chatRoom?.id?.let { chatRoomId ->
            isLoadingGetChat = true
            UserManager.apiService.getChatList(chatRoomId, null, CHAT_LOAD_DEFAULT_SIZE, lastId)
                    .doAfterTerminate {
                        isLoadingGetChat = false
                    }
                    .subscribeApi {
                        success {
                            if (it.isEmpty()) return@success

                            view?.addLastMessages(it)
                        }
                        httpException {
                            // 3004 marks a chat room that has ended
                            if (it?.code == ApiError.CHATROOM_ENDED) {
                                updateChatRoomEnded()
                                // Handling the ended-room code marks the chat as ended; any other
                                // HTTP error returns false.
                                true
                            } else
                                false
                        }
                    }
        }
    }

    /**
     * chat.id must be the numeric id that toChatMessages produced from a local row, because toLong
     * throws on anything else. Success reloads the local list.
     */
    override fun deleteChat(chat: ChatMessage) {
        UserManager.databaseHelper.deleteLocalChat(chat.id.toLong())
                .subscribe({
                    getLocalChat()
                }, {})
                .bind()
    }

    override fun showProfile() {
        view?.showProfileDetail(chatRoom)
    }

    /**
     * The local room record is deleted and the view told only on success; the dialog is dismissed
     * either way.
     */
    override fun exitChat() {
        chatRoom?.id?.let { chatRoomId ->
            view?.showLoadingDialog()
            UserManager.apiService.exitChatRoom(chatRoomId)
                    .subscribeApi(
                            onTerminate = {
                                view?.dismissLoadingDialog()
                            }
                    ) {
                        success {
                            deleteLocalChatRoom(chatRoomId)
                            view?.successExitChat()
                        }
                    }
        }
    }

    /**
     * Only the room now shown is disabled; an event for another room, or no room at all, leaves
     * the view unchanged.
     */
    override fun finishChatIfNeed(chatRoomId: String) {
        val activeId = chatRoom?.id ?: return
        if (activeId != chatRoomId) return

        view?.updateChatEnable(ChatRoom.Status.PARTNER_EXIT.value)
    }

    /**
     * Messages for other rooms only raise a notification. For this room, long chats are fetched in
     * full by id before they are shown, and short ones are appended directly.
     */
    override fun receiveChatMessage(chatReceivedEvent: ChatReceivedEvent) {

        if (chatReceivedEvent.chatRoomId != chatRoom?.id) {
            view?.showChatNoti(chatReceivedEvent)
            return
        }

        if (chatReceivedEvent.isLongChat) {
            val chat = chatReceivedEvent.chat

            UserManager.apiService
                    .getChatMessage(chat.id)
                    .subscribeOn(Schedulers.io())
                    .doOnError(ChatErrorConsumer(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeApi(init = ChatMessageSubscriber(this))
        } else
            view?.addLastMessages(
                    listOf(chatReceivedEvent.chat)
            )
    }

    /**
     * Saves the current time as this room's last read date.
     */
    override fun updateLocalChatRoom() {
        chatRoom?.id?.let { chatRoomId ->
            val localChatRoom = LocalChatRoom(
                    id = chatRoomId,
                    lastReadDate = System.currentTimeMillis()
            )

            UserManager.databaseHelper.insertLocalChatRoom(localChatRoom)
                    .subscribe {}
                    .bind()

        }
    }

    /**
     * Only TEXT and IMAGE are retried, the two types insertLocalChat stores; any other type
     * matches no branch and is ignored. The message id is passed along so the callback can tie the
     * result to the retried message.
     */
    override fun retrySendChat(chat: ChatMessage) {
        when (chat.type) {
            ChatMessage.Type.TEXT.value -> sendText(chat.content, chat.id)

            ChatMessage.Type.IMAGE.value -> sendImage(
                    File(chat.content),
                    if (chat.thumbnail.isEmpty()) null else
                        File(chat.thumbnail),
                    chat.id
            )
        }
    }


    override fun sendMessage(message: String) {
        sendText(message, null)
    }


    /**
     * Nothing happens when the room or its partner is null.
     */
    override fun showReport() {
        chatRoom?.partner?.let { partner ->
            view?.showReportPartner(partner)
        }
    }
}
