/*
 * Collects optional success and error lambdas through a small DSL. In build, it wraps them in an
 * ApiObserver whose hooks call each lambda when it is set and fall back to ApiObserver's own
 * behavior when it is not. Subclasses decide which success slot their success function fills.
 */
package app.api

import android.content.Context
import com.torroren.base.model.local.ApiError

abstract class CallbackBuilder<T>(private val context: Context?) {

    internal var successWithoutResult: (() -> Unit)? = null
    internal var successWithResult: ((T) -> Unit)? = null
    internal var successWithNull: (() -> Unit)? = null

    /**
     * Each setter below replaces any earlier handler, so the last one given is the one used.
     */
    private var httpExceptionHandler: ((ApiError?) -> Boolean)? = null
    private var nonHttpExceptionHandler: ((Throwable) -> Boolean)? = null
    private var unconsumedExceptionHandler: ((Throwable) -> Unit)? = null

    internal fun build(): ApiObserver<T> {
        return object : ApiObserver<T>(context) {
            override fun handleUnconsumedException(e: Throwable) {
                if (unconsumedExceptionHandler != null) {
                    unconsumedExceptionHandler!!.invoke(e)
                } else {
                    super.handleUnconsumedException(e)
                }
            }

            override fun onApiSuccess(t: T) {
                successWithResult?.invoke(t)
            }

            /**
             * Picks the completion callback by which slots are empty. successWithoutResult runs
             * only when no result callback is set, and successWithNull runs whenever
             * successWithoutResult is unset, even if successWithResult has already run.
             */
            override fun onComplete() {
                if (successWithResult == null) {
                    successWithoutResult?.invoke()
                }
                if (successWithoutResult == null) {
                    successWithNull?.invoke()
                }
            }

            /**
             * The handler's Boolean is passed back to ApiObserver unchanged.
             */
            override fun onHttpException(apiError: ApiError?): Boolean {
                return if (httpExceptionHandler != null) {
                    httpExceptionHandler!!.invoke(apiError)
                } else {
                    super.onHttpException(apiError)
                }
            }

            override fun onNonHttpException(e: Throwable): Boolean {
                return if (nonHttpExceptionHandler != null) {
                    nonHttpExceptionHandler!!.invoke(e)
                } else {
                    super.onNonHttpException(e)
                }
            }
        }
    }

    fun handleUnconsumedException(body: (Throwable) -> Unit) {
        unconsumedExceptionHandler = body
    }

    fun httpException(body: (ApiError?) -> Boolean) {
        httpExceptionHandler = body
    }

    fun nonHttpException(body: (Throwable) -> Boolean) {
        nonHttpExceptionHandler = body
    }
}
