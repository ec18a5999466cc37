/*
 * An error consumer for chat streams that discards every throwable it receives.
 */
package app.ui.screens

import io.reactivex.functions.Consumer

object NoOpChatErrorConsumer: Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // NoOp
    }

}
