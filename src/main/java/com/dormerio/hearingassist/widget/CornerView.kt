/*
 * A plain View whose only drawing is its background: a CornerDrawable in one color with separately
 * sized corners, all taken from the CornerView styleable. The drawable queries this view's fields
 * on each draw, and each private setter stores a value and then calls invalidate to request that
 * redraw.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.dormerio.hearingassist.R

class CornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var color = Color.GRAY
    private var ltRadius: Float = 0f
    private var lbRadius: Float = 0f
    private var rtRadius: Float = 0f
    private var rbRadius: Float = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CornerView)
        // 属性
        color = array.getColor(R.styleable.CornerView_backgroundColor, Color.GRAY)

        // 拐角
        val common = array.getDimension(R.styleable.CornerView_radius, 0f)
        ltRadius = array.getDimension(R.styleable.CornerView_ltRadius, common)
        lbRadius = array.getDimension(R.styleable.CornerView_lbRadius, common)

        rtRadius = array.getDimension(R.styleable.CornerView_rtRadius, common)
        rbRadius = array.getDimension(R.styleable.CornerView_rbRadius, common)

        // The TypedArray must be recycled only after the last read; reading from it afterwards is
        // not allowed.
        array.recycle()

        // 背景
        background = object : CornerDrawable() {
            // This runs from CornerDrawable's constructor, so color must already hold the
            // attribute value. That is why the background is assigned after the reads above.
            override fun backgroundColor(): Int = color
            override fun ltRadius(): Float = ltRadius
            override fun lbRadius(): Float = lbRadius
            override fun rtRadius(): Float = rtRadius
            override fun rbRadius(): Float = rbRadius
        }
    }

    private fun setBackgroundRectColor(@ColorInt color: Int) {
        this.color = color
        invalidate()
    }

    private fun setLtRadius(ltR: Float) {
        ltRadius = ltR
        invalidate()
    }

    private fun setLbRadius(lbR: Float) {
        lbRadius = lbR
        invalidate()
    }

    private fun setRtRadius(rtR: Float) {
        rtRadius = rtR
        invalidate()
    }

    private fun setRbRadius(rbR: Float) {
        rbRadius = rbR
        invalidate()
    }
}
