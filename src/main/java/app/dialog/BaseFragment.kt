/*
 * Gives fragments lifecycle logging, Rx disposables collected through bind, a loading dialog, a
 * 500 ms tap debounce and an isResume flag. The collected disposables are cleared and the dialog
 * dismissed in onDestroyView rather than in onDestroy, so bound work ends with the fragment's
 * view.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import app.base.StringResources
import app.extensions.dismissSafely
import app.extensions.showProgressDialog
import app.extensions.toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BaseFragment : com.trello.rxlifecycle2.components.support.RxFragment() {
    /**
     * True only between onResume and onPause.
     */
    var isResume = false

    private var loadingDialog: Dialog? = null

    private val disposables = CompositeDisposable()

    private fun logLifecycle(actionName: String) {
        val logTag = "Lifecycle"
        timber.log.Timber.tag(logTag)
        timber.log.Timber.d("-- $actionName ${this.javaClass.simpleName} ${this.hashCode()}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind to lifecycle
        lifecycle()
            .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe({ event -> logLifecycle(event.name) },  FragmentErrorConsumer )
                .bind()
    }

    fun Disposable.bind(): Disposable {
        disposables.add(this)
        return this
    }

    @JvmName("bindDisposable")
    fun bind(disposable: Disposable): Disposable = disposable.bind()

    override fun onDestroyView() {
        // Clearing here also disposes the lifecycle logger bound in onCreate, so events after the
        // first onDestroyView are not logged.
        disposables.clear()
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onPause() {
        isResume = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    open fun onBindContent() { }

    fun showErrorToast() {
        toast(StringResources.error_common)
    }

    private var inDoubleTabDelay: Boolean = false

    /**
     * Returns true when called within 500 ms of the last false result, and false otherwise.
     */
    fun checkDoubleTab(): Boolean {
        if (inDoubleTabDelay) {
            return true
        }

        inDoubleTabDelay = true

        Handler().postDelayed({
            inDoubleTabDelay = false
        }, 500)

        return false
    }

    fun showLoadingDialog() {
        // Keeps a dialog that is already showing rather than opening a second one.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        loadingDialog = showProgressDialog(activity)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismissSafely()
    }

    object FragmentErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // errors of the lifecycle logging are ignored
        }
    }

}
