/*
 * Supplies shared behaviour to activities that extend it: a context wrapped with the saved
 * language, a window flagged FLAG_SECURE, lifecycle logging, a process-wide count of started
 * activities, a loading dialog and a tap debounce. Rx subscriptions that subclasses pass through
 * bind are collected in one CompositeDisposable. onDestroy clears that collection, marks the
 * activity destroyed and dismisses the dialog, in that order, so bound work ends with the
 * activity. onResume stores this instance in ActivityTracker.showingActivity.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import app.base.StringResources
import app.extensions.dismissSafely
import app.extensions.showProgressDialog
import app.extensions.toast
import app.extensions.wrap
import app.permission.LanguagePrefs
import app.permission.ActivityTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseActivity : com.trello.rxlifecycle2.components.support.RxAppCompatActivity() {

    /**
     * Set in onCreate; reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var connectivityManager: ConnectivityManager
    private val disposables = CompositeDisposable()

    private var loadingDialog: Dialog? = null
    private var destroyed: Boolean = false

    private fun logLifecycle(actionName: String) {
        val logTag = "Lifecycle"
        timber.log.Timber.tag(logTag)
        timber.log.Timber.d("-- $actionName ${this.javaClass.simpleName} ${this.hashCode()}")
    }

    override fun attachBaseContext(base: Context) {
        // When LanguagePrefs.get returns a stored value, the base context is wrapped with it; on
        // null the base context is used unchanged.
        super.attachBaseContext(LanguagePrefs.get(base)?.let { base.wrap(it) } ?: base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // bind to lifecycle
        lifecycle()
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe({ event -> logLifecycle(event.name) }, ErrorConsumer)
                .bind()

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

    }

    override fun onStart() {
        super.onStart()
        visibleActivityCount.incrementAndGet()
    }

    override fun onStop() {
        visibleActivityCount.decrementAndGet()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.showingActivity = this
    }

    override fun onDestroy() {
        logLifecycle(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY.name)
        disposables.clear()
        destroyed = true
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logLifecycle("onNewIntent")

    }

    companion object {
        /**
         * Counts activities between onStart and onStop across every BaseActivity instance, so one
         * activity starting while another is still stopping briefly makes it 2.
         */
        var visibleActivityCount = AtomicInteger()
    }

    fun isDestroyedCompat(): Boolean {
        return destroyed
    }

    fun Disposable.bind(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * Named bindDisposable on the JVM because the extension bind above also compiles to
     * bind(Disposable), and the two would clash.
     */
    @JvmName("bindDisposable")
    fun bind(disposable: Disposable): Disposable = disposable.bind()

    fun showErrorToast() {
        toast(StringResources.error_common)
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // errors of the lifecycle logging are ignored
        }
    }

    private var inDoubleTabDelay: Boolean = false

    /**
     * Returns false and opens a 500 ms window in which every further call returns true. For
     * example, calls at 0, 300 and 600 ms return false, true and false.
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
        loadingDialog = showProgressDialog(this)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismissSafely()
    }

}
