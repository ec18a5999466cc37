/*
 * Supplies a dialog setup, applied to a `DialogBuilder`, that shows the given message with one
 * confirm button.
 */
package com.torroren.base.ui

import com.torroren.base.R
import app.extensions.DialogBuilder

class ConfirmMessageDialog(private val message: String) : ((DialogBuilder) -> Unit) {
    override fun invoke(dialogBuilder: DialogBuilder) {
        dialogBuilder.message(message)
        dialogBuilder.positive(R.string.confirm)
    }

}
