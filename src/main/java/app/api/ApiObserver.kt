package app.api

import android.content.Context
import app.base.BaseApplication
import app.base.StringResources
import app.extensions.generateError
import app.extensions.toast
import com.torroren.base.model.local.ApiError
import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Observer to get a result from api with handling every exception that can happen during api call.
 */

abstract class ApiObserver<T> : DisposableObserver<T>, SingleObserver<T>, MaybeObserver<T>, CompletableObserver {
    var context: Context? = null

    constructor()

    constructor(context: Context?) : this() {
        this.context = context
    }

    /**
     * Handle a success from api.
     *
     * @param result data when success
     */
    abstract fun onApiSuccess(result: T)


    override fun onNext(result: T) {
        onApiSuccess(result)
    }

    override fun onComplete() {
        //nothing
    }

    override fun onSuccess(result: T) {
        onApiSuccess(result)
    }

    override fun onError(e: Throwable) {
        // A disposed observer drops the error silently, so no toast or update screen appears after
        // the caller has stopped listening.
        if (isDisposed) {
            return
        }

        Timber.w(e)

        if (e is HttpException) {
            // The parsed error may be null, and it is still passed to onHttpException.
            val error: ApiError? = e.generateError()

            // 1002: the app has to be updated
            if (error?.code == ApiError.NEED_UPGRADE) {
                BaseApplication.instance.goToUpdate()
                return
            }

            // Returning true from an override stops the default toast; returning false falls
            // through to handleUnconsumedException.
            if (onHttpException(error)) {
                return
            }
        } else if (onNonHttpException(e)) {
            return
        }

        handleUnconsumedException(e)
    }

    /**
     * Handle a http exception.
     *
     * @return true if consumed exception, otherwise false
     */
    open fun onHttpException(e: ApiError?): Boolean {
        return false
    }

    /**
     * Handle a exception that is not occurred from http.
     *
     * @return true if consumed exception, otherwise false
     */
    open fun onNonHttpException(e: Throwable): Boolean {
        return false
    }

    /**
     * Handle an exception that has not been consumed.
     *
     * @param e the exception that has not been consumed
     */
    open fun handleUnconsumedException(e: Throwable) {
        // Only HTTP failures are logged at error level; other failures were already logged as
        // warnings above.
        if (e is HttpException) {
            Timber.e(e)
        }

        showToast(
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    StringResources.network_exception_common
                }
                else -> {
                    StringResources.error_common
                }
            }
        )
    }

    /**
     * Show a toast.
     *
     * @param message         a message to be displayed.
     * @param dismissListener a function that performs an operation that needs to be done after a toast is displayed
     */
    fun showToast(
        message: Int = StringResources.error_common,
        dismissListener: () -> Unit = {}
    ) {
        BaseApplication.instance.toast(message)

        // The listener runs right after the toast is queued, not when it is dismissed.
        dismissListener()

    }
}
