/*
 * Gives a Kotlin builder DSL over CustomDialog.Builder. The constructor runs the init lambda
 * against itself, so calls such as title, message and positive configure the wrapped builder, and
 * build then creates the Dialog. The Int overloads of the button methods resolve the label through
 * context before delegating. The Int overloads of title and message pass the resource id straight
 * to the wrapped builder.
 */
package app.extensions

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.dialog.CustomDialog

class DialogBuilder(val context: Context, init: DialogBuilder.() -> Unit, val isTransparent: Boolean = true) {
    private val dialog = CustomDialog.Builder(context)

    /**
     * This block must stay below the dialog property, because property initializers and init
     * blocks run in source order and init() writes to dialog.
     */
    init {
        init()
    }

    /**
     * Being internal, only code in the same module can turn the configuration into a Dialog.
     */
    internal fun build(): Dialog {
        return dialog.create()
    }

    fun cancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    fun dismiss(listener: (DialogInterface) -> Unit) {
        dialog.setOnDismissListener(listener)
    }

    fun message(message: CharSequence) {
        dialog.setMessage(message)
    }


    fun message(message: Int) {
        dialog.setMessage(message)
    }

    /**
     * The default listener does nothing, so the button still closes the dialog with no extra
     * action.
     */
    fun negative(label: CharSequence, listener: (DialogInterface) -> Unit = {}) {
        dialog.setNegativeButton(label, listener)
    }

    fun negative(label: Int, listener: (DialogInterface) -> Unit = {}) {
        negative(context.getString(label), listener)
    }

    fun positive(label: CharSequence, listener: (DialogInterface) -> Unit = {}) {
        dialog.setPositiveButton(label, listener)
    }

    // textColor and buttonColor are not applied to the button
    fun positive(label: CharSequence, textColor: Int, buttonColor: Int, listener: (DialogInterface) -> Unit = {}) {
        dialog.setPositiveButton(label, listener)
    }

    /**
     * Resolves the label and then routes to the four-argument CharSequence overload.
     */
    fun positive(label: Int, textColor: Int, buttonColor: Int, listener: (DialogInterface) -> Unit = {}) {
        positive(context.getString(label), textColor, buttonColor, listener)
    }

    /**
     * Resolves the label and then routes to the two-argument CharSequence overload.
     */
    fun positive(label: Int, listener: (DialogInterface) -> Unit = {}) {
        positive(context.getString(label), listener)
    }

    fun title(title: CharSequence) {
        dialog.setTitle(title)
    }

    fun title(title: Int) {
        dialog.setTitle(title)
    }

    fun view(view: View) {
        dialog.setCustomView(view)
    }

    fun view(layoutId: Int) {
        dialog.setCustomView(layoutId)
    }


}
