package app.account

import e.a.w0.Consumer

/**
 * Error handler that drops every Throwable, so a failed local delete never surfaces.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {

    }
}
