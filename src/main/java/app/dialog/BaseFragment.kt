package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import app.base.StringResources
import app.extensions.dismissSafely
import app.extensions.showProgressDialog
import app.extensions.toast
import e.a.t0.b_2
import e.a.t0.c_2
import e.a.w0.g_2

/**
 * Fragment counterpart of BaseActivity with the same bind, tap and dialog helpers.
 */
abstract class BaseFragment : c.x.a.h.a.b_2() {
    /**
     * True only between onResume and onPause.
     */
    var isResume = false

    private var loadingDialog: Dialog? = null

    private val disposables = b_2()

    private fun logLifecycle(actionName: String) {
        val logTag = "Lifecycle"
        m.a.a_2.tag(logTag)
        m.a.a_2.d("-- $actionName ${this.javaClass.simpleName} ${this.hashCode()}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind to lifecycle
        lifecycle()
            .compose(bindUntilEvent(c.x.a.g.b_2.DESTROY))
                .subscribe({ event -> logLifecycle(event.name) },  FragmentErrorConsumer )
                .bind()
    }

    fun c_2.bind(): c_2 {
        disposables.add(this)
        return this
    }

    override fun onDestroyView() {
        // Subscriptions are disposed when the view goes, not in onDestroy, so the fragment can
        // outlive them.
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

    open fun onBindContent() { }

    fun showErrorToast() {
        toast(StringResources.error_common)
    }

    private var inDoubleTabDelay: Boolean = false

    /**
     * Same 500 ms double tap guard as BaseActivity; state is kept per fragment.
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
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        // Uses the host activity, so this needs the fragment to be attached.
        loadingDialog = activity.showProgressDialog()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismissSafely()
    }

    object FragmentErrorConsumer : g_2<Throwable> {
        override fun accept(throwable: Throwable) {
            // errors of the lifecycle logging are ignored
        }
    }

}
