/*
 * An error consumer for profile streams that discards every throwable it receives.
 */
package app.ui.screens

import io.reactivex.functions.Consumer

object NoOpProfileErrorConsumer: Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // NoOp
    }

}
