/*
 * Makes a 256 by 256 resized copy of each chosen chat image, then sends the original and the copy
 * through the presenter.
 */
package app.ui.screens

import app.extensions.getResizeFileCache
import io.reactivex.functions.Consumer
import java.io.File

class ResizeFileConsumer(val view: AbstractChatActivity): Consumer<File> {

    override fun accept(t: File) {
        val resizedFile = view.getResizeFileCache(t, 256, 256)

        view.presenter?.sendImageFile(t, resizedFile)
    }

}
