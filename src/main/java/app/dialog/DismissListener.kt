/*
 * Adapts a Kotlin function to DialogInterface.OnDismissListener, passing the dialog on.
 */
package app.dialog

import android.content.DialogInterface

class DismissListener(private val listener: (DialogInterface) -> Unit): DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) = listener.invoke(di)
}
