/*
 * When an audio send fails, the presenter stores the file's absolute path as a local audio chat,
 * and the error itself is ignored.
 */
package app.account

import com.torroren.base.model.recv.ChatMessage
import io.reactivex.functions.Consumer
import java.io.File

class AudioSendErrorConsumer(
    private val presenter: ChatRoomPresenter,
    private val file: File
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.insertLocalChat(ChatMessage.Type.AUDIO, file.absolutePath)
    }
}
