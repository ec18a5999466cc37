/*
 * DSL builder whose success callback receives the API result; the configuring block runs during
 * construction.
 */
package app.api

import android.content.Context

class ResultBuilder<T>(
    context: Context?, body: ResultBuilder<T>.() -> Unit
) :
    CallbackBuilder<T>(context) {

    init {
        body()
    }

    fun success(body: (T) -> Unit) {
        this.successWithResult = body
    }
}
