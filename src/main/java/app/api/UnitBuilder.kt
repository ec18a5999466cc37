/*
 * Builder for Unit responses; its success callback takes no argument and fires on completion.
 */
package app.api

import android.content.Context

class UnitBuilder(
    context: Context?, body: UnitBuilder.() -> Unit
) : CallbackBuilder<Unit>(context) {

    init {
        body()
    }

    fun success(body: () -> Unit) {
        this.successWithoutResult = body
    }
}
