/*
 * Shows a row of page-indicator dots as ImageViews inside this LinearLayout, which lays them out
 * horizontally by default. createDotPanel clears the layout and the dots list, builds one dot per
 * count and stores the two image resources. selectDot then repaints every dot, so before the first
 * createDotPanel call it finds no dots and does nothing.
 */
package com.torroren.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout

class CircleIndicator : LinearLayout {

    private lateinit var context: Context
    private var defaultCircle: Int = 0
    private var selectCircle: Int = 0

    var dots = mutableListOf<ImageView>()
    /**
     * 3dp converted to pixels and used as left and right padding, so neighbouring dots sit about
     * 6dp apart.
     */
    val dotPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3f, resources.displayMetrics)

    constructor(context: Context) : super(context) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
    }

    /**
     * A position outside 0 until count, for example -1, leaves every dot showing defaultCircle.
     */
    fun createDotPanel(count: Int, defaultCircle: Int, selectCircle: Int, position: Int) {
        this.removeAllViews()
        dots.clear()
        this.defaultCircle = defaultCircle
        this.selectCircle = selectCircle
        for(i in 0 until count) {
            dots.add(ImageView(context).also { it.setPadding(dotPadding.toInt(),0,dotPadding.toInt(),0) })
            addView(dots[i])
        }
        selectDot(position)
    }

    fun selectDot(position: Int) {
        val count = dots.size
        for(i in 0 until count) {
            dots[i].setImageResource(if (i == position) selectCircle else defaultCircle)
        }
    }

}
