/*
 * Adapts a Kotlin function to DialogInterface.OnCancelListener, passing the dialog on.
 */
package app.dialog

import android.content.DialogInterface

class CancelListener(private val listener: (DialogInterface) -> Unit): DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) = listener.invoke(di)
}
