/*
 * A singleton error consumer whose accept does nothing, so any throwable passed to it is dropped.
 */
package app.account

import io.reactivex.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored
    }
}
