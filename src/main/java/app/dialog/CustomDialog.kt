/*
 * Builds a themed AppCompatDialog from one shared layout. A nested Builder gathers title, message,
 * button texts, colors, listeners and an optional custom content view. Its create() inflates the
 * base layout, fills or hides each part based on what was set, and attaches the listeners to the
 * dialog. show() is create() followed by the showSafely extension. Setters only store values and
 * return the same Builder for chaining, so every setting must be made before create() or show().
 * Each create() call inflates a fresh layout.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.LinearLayoutCompat

import androidx.appcompat.app.AppCompatDialog

import androidx.core.content.ContextCompat

import app.R

import app.extensions.getVisible
import app.extensions.inflate
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.showSafely

/** A simple dialog with a title and custom view. */
class CustomDialog(context: Context, @StyleRes theme: Int = R.style.Widget_Custom_Dialog) :
    AppCompatDialog(context, theme) {

    /**
     * Holds dialog settings across chained setter calls; no view is touched until create() runs.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var positiveText: CharSequence? = null
        /**
         * Listeners default to no-op lambdas, so create() can pass them to the dialog or invoke
         * them without null checks.
         */
        private var positiveButtonClickListener: (DialogInterface) -> Unit = {}
        /**
         * Button colors hold color resource ids, not resolved colors; null leaves the button text
         * color from the layout.
         */
        private var positiveColor: Int? = null
        private var negativeButtonClickListener: (DialogInterface) -> Unit = {}
        private var negativeColor: Int? = null
        private var dismissListener: (DialogInterface) -> Unit = {}
        private var cancelListener: (DialogInterface) -> Unit = {}
        /**
         * Title and message colors hold resolved color ints, resolved from R.color.black when the
         * Builder is constructed; their setters expect color values, not resource ids.
         */
        private var titleColor: Int = ContextCompat.getColor(context, R.color.black)
        private var messageColor: Int = ContextCompat.getColor(context, R.color.black)
        private var cancelable: Boolean = true
        /**
         * When true, a button click dismisses the dialog before the button's listener is invoked.
         */
        private var selfDismiss: Boolean = true

        /**
         * A View instance and a layout id are mutually exclusive; each setCustomView overload
         * clears the other, and an id of 0 means no layout.
         */
        private var customView: View? = null
        private var customViewResId: Int = 0

        fun create(): CustomDialog {
            val dialog = CustomDialog(context)
            // Inflating with the dialog's context applies the dialog theme; with a null parent,
            // the size comes from the LayoutParams passed to addContentView.
            val layout = LayoutInflater.from(dialog.context).inflate(R.layout.base_dialog, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            val dialogTitle = layout.findViewById<TextView>(R.id.dialog_title)
            val dialogMessage = layout.findViewById<TextView>(R.id.dialog_message)
            val messageWrapper = layout.findViewById<LinearLayout>(R.id.message_wrapper)

            val dialogLeftButton = layout.findViewById<TextView>(R.id.btn_dialog_left)
            val dialogRightButton = layout.findViewById<TextView>(R.id.btn_dialog_right)
            val dialogLine = layout.findViewById<View>(R.id.line_dialog)
            val contentPanel = layout.findViewById<FrameLayout>(R.id.content_panel)
            // A null or empty title hides the TextView through setVisible, though its text is
            // still assigned.
            dialogTitle.setVisible(!title.isNullOrEmpty())
            dialogTitle.text = title
            dialogMessage.setVisible(!message.isNullOrEmpty())
            dialogMessage.text = message
            dialogTitle.setTextColor(titleColor)
            dialogMessage.setTextColor(messageColor)
            // Color resource ids from the button setters are resolved here with the Builder's
            // context.
            negativeColor?.let { dialogLeftButton.setTextColor(ContextCompat.getColor(context, it)) }
            positiveColor?.let { dialogRightButton.setTextColor(ContextCompat.getColor(context, it)) }
            // Empty negative text removes the left button with GONE; otherwise its click
            // optionally dismisses and then passes this dialog to the listener.
            if (negativeText.isNullOrEmpty()) {
                dialogLeftButton.visibility = View.GONE
            } else {
                dialogLeftButton.text = negativeText
                dialogLeftButton.onClick {
                    if (selfDismiss) {
                        dialog.dismiss()
                    }
                    negativeButtonClickListener(dialog)
                }
            }
            // Same handling as the left button, applied to the positive text, listener and right
            // button.
            if (positiveText.isNullOrEmpty()) {
                dialogRightButton.visibility = View.GONE
            } else {
                dialogRightButton.text = positiveText
                dialogRightButton.onClick {
                    if (selfDismiss) {
                        dialog.dismiss()
                    }
                    positiveButtonClickListener(dialog)
                }
            }
            // With neither button text set, the whole button row is hidden, so a message-only
            // dialog shows no empty bar.
            if (negativeText.isNullOrEmpty() && positiveText.isNullOrEmpty()) {
                val buttonContents = layout.findViewById<LinearLayoutCompat>(R.id.button_contents)
                buttonContents.setVisible(false)
            }
            // A View instance takes precedence over a layout id; either one hides the message
            // wrapper, so a message set alongside a custom view is not shown.
            customView?.let {
                contentPanel.addView(it)
                messageWrapper.visibility = View.GONE
            } ?: run {
                if (customViewResId != 0) {
                    contentPanel.inflate<View>(customViewResId)
                    messageWrapper.visibility = View.GONE
                }
            }
            // The separator is made visible only when at least one button is visible; otherwise it
            // keeps the visibility from the layout.
            if (dialogLeftButton.getVisible() || dialogRightButton.getVisible()) {
                dialogLine.visibility = View.VISIBLE
            }
            dialog.setOnDismissListener(dismissListener)
            dialog.setOnCancelListener(cancelListener)
            dialog.setContentView(layout)
            dialog.setCancelable(cancelable)
            // Touching outside never cancels the dialog, whatever cancelable is; cancelable
            // governs only the back key.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        /**
         * Builds the dialog and shows it through showSafely, returning the dialog so the caller
         * can dismiss it later.
         */
        fun show(): CustomDialog {
            return create().also { dialog -> dialog.showSafely() }
        }

        fun setSubTitle(subTitleRes: Int): Builder {
            context.resources.getString(subTitleRes)
            return this
        }

        fun setSubTitle(subTitle: CharSequence): Builder {
            return this
        }

        /**
         * The string is resolved immediately with the Builder's context, not when the dialog is
         * built.
         */
        fun setTitle(titleRes: Int): Builder {
            title = context.resources.getString(titleRes)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setTitleIcon(iconRes: Int) = this

        /**
         * Takes a resolved color int; passing a resource id here would be treated as a raw color
         * value.
         */
        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setMessage(messageRes: Int): Builder {
            this.message = context.resources.getString(messageRes)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setMessageColor(messageColor: Int): Builder {
            this.messageColor = messageColor
            return this
        }

        /**
         * Overloads without a color leave any color set earlier untouched, so a previous
         * setNegativeButton color call still applies.
         */
        fun setNegativeButton(
                textRes: Int,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.negativeText = context.resources.getString(textRes)
            this.negativeButtonClickListener = listener
            return this
        }

        /**
         * Passing null for colorRes clears an earlier color, returning the button to its layout
         * color.
         */
        fun setNegativeButton(
                textRes: Int,
                colorRes: Int?,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.negativeText = context.resources.getString(textRes)
            this.negativeButtonClickListener = listener
            this.negativeColor = colorRes
            return this
        }

        fun setPositiveButton(
                textRes: Int,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.positiveText = context.resources.getString(textRes)
            this.positiveButtonClickListener = listener
            return this
        }

        fun setPositiveButton(
                textRes: Int,
                colorRes: Int?,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.positiveText = context.resources.getString(textRes)
            this.positiveButtonClickListener = listener
            this.positiveColor = colorRes
            return this
        }

        /**
         * CharSequence overloads store the text as given, so an empty string hides the button just
         * like never calling the setter.
         */
        fun setNegativeButton(
                leftText: CharSequence,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.negativeText = leftText
            this.negativeButtonClickListener = listener
            return this
        }

        fun setPositiveButton(
                rightText: CharSequence,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.positiveText = rightText
            this.positiveButtonClickListener = listener
            return this
        }

        fun setNegativeButton(
                leftText: CharSequence,
                colorRes: Int?,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.negativeText = leftText
            this.negativeButtonClickListener = listener
            this.negativeColor = colorRes
            return this
        }

        fun setPositiveButton(
                rightText: CharSequence,
                colorRes: Int?,
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.positiveText = rightText
            this.positiveButtonClickListener = listener
            this.positiveColor = colorRes
            return this
        }

        /**
         * Calling with no argument resets the listener to a no-op.
         */
        fun setOnDismissListener(
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.dismissListener = listener
            return this
        }

        fun setOnCancelListener(
                listener: (DialogInterface) -> Unit = {},
        ): Builder {
            this.cancelListener = listener
            return this
        }

        /**
         * With false, button clicks only invoke the listener, which must dismiss the dialog itself
         * if it should close.
         */
        fun setSelfDismiss(dismiss: Boolean): Builder {
            this.selfDismiss = dismiss
            return this
        }

        /**
         * Applied with setCancelable in create(); false blocks cancelling with the back key.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * The view is added to the content panel in create(), so it must not already have a
         * parent.
         */
        fun setCustomView(view: View): Builder {
            customView = view
            customViewResId = 0
            return this
        }

        /**
         * The layout is inflated into the content panel in create(), which hides the message
         * wrapper.
         */
        fun setCustomView(@LayoutRes viewResId: Int): Builder {
            customViewResId = viewResId
            customView = null
            return this
        }
    }
}
