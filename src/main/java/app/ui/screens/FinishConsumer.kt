/*
 * Adapts an RxJava consumer so any emission finishes the activity.
 */
package app.ui.screens

import io.reactivex.functions.Consumer

class FinishConsumer(
    private val activity: ClosableActivity
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        activity.finish()
    }
}
