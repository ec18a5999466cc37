/*
 * Process-wide bus over a PublishRelay: post emits any object, listen returns only those of one
 * class.
 */
package app.permission

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object EventBus {

    private val relay = PublishRelay.create<Any>()

    fun <T : Any> listen(type: Class<T>): Observable<T> {
        return relay.hide().ofType(type)
    }

    fun post(o: Any) {
        relay.accept(o)
    }

}
