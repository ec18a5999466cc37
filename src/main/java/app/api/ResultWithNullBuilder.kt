/*
 * Builder offering both a result callback and a no-argument successWithNull callback, configured
 * by the block that runs at construction.
 */
package app.api

import android.content.Context

class ResultWithNullBuilder<T>(
    context: Context?,
    body: ResultWithNullBuilder<T>.() -> Unit
) : CallbackBuilder<T>(context) {

    init {
        body()
    }

    fun success(body: (T) -> Unit) {
        this.successWithResult = body
    }

    fun successWithNull(body: () -> Unit) {
        this.successWithNull = body
    }
}
