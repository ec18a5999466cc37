/*
 * An error consumer that reports a failed image send to the chat activity and ignores the
 * throwable.
 */
package app.ui.screens

import io.reactivex.functions.Consumer

class ImageFailConsumer(val view: AbstractChatActivity): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        view.sendImageFail()
    }

}
