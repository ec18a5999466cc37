/*
 * Error consumer that discards every Throwable it receives.
 */
package app.account

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {

    }
}
