package app.rx

import io.reactivex.functions.Function

/**
 * Maps any value to [Unit].
 */
internal object NoOpConsumer : Function<Any, Unit> {
    /**
     * Returning nothing gives Unit, so any value maps to Unit.
     */
    override fun apply(t: Any) {
        // no op
    }
}
