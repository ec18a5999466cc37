/*
 * Shows and dismisses dialogs only while a host Activity can be found and, on API 17 and above, is
 * not destroyed. The Activity is found by unwrapping the dialog's context through ContextWrapper
 * layers. The rest are soft-keyboard helpers that work through the view's InputMethodManager.
 */
package app.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

@SuppressLint("NewApi")
fun Dialog.dismissSafely() {
    val activity = extractActivityFromContext(context)

    // With no Activity behind the context, the call returns without dismissing.
    if (activity == null || (activity.isDestroyed  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
        return
    }
    dismiss()
}

/**
 * Recurses through baseContext until it reaches an Activity. It returns null when it reaches a
 * context that is neither an Activity nor a wrapper, such as an application context.
 */
fun extractActivityFromContext(c: Context): Activity? {
    var context: Context = c
    return if (context is Activity) {
        context
    } else if (context is ContextWrapper) {
        context = context.baseContext
        extractActivityFromContext(context)
    } else {
        null
    }
}

fun View.getActivity() : Activity? {
    return extractActivityFromContext(this.context)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.showKeyboardWithDelay(delay: Long) {
    this.requestFocus()
    // Focus is requested first, and the keyboard request runs after the delay so that focus can
    // settle on this view.
    postDelayed({
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, delay)
}

@SuppressLint("NewApi")
fun Dialog.showSafely() {
    val activity = extractActivityFromContext(context)

    if (activity == null || (activity.isDestroyed  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
        return
    }
    show()
}
