/*
 * An AppCompatImageView whose measuring can be made square from XML through the fit attribute or
 * in code through fitMode. onMeasure reads fitMode on every measure pass, so a change takes effect
 * on the next layout.
 */
package com.torroren.base.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SquareImageView : AppCompatImageView {

    var fitMode: String? = "normal"

    // "width" or "height" makes the view square, sized by that dimension's spec
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // TextUtils.equals compares by value and treats null as different from "width". A null or
        // "normal" fitMode therefore uses the normal branch.
        if (TextUtils.equals(fitMode, "width")) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else if (TextUtils.equals(fitMode, "height")) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * A view built in code keeps the "normal" default until fitMode is assigned.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // getString returns null when the attribute is absent and overwrites "normal". A null
        // still falls through to normal measuring.
        context.obtainStyledAttributes(attrs, com.torroren.base.R.styleable.SquareImageView).apply {
            fitMode = getString(com.torroren.base.R.styleable.SquareImageView_fit)
            recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, com.torroren.base.R.styleable.SquareImageView).apply {
            fitMode = getString(com.torroren.base.R.styleable.SquareImageView_fit)
            recycle()
        }
    }

}
