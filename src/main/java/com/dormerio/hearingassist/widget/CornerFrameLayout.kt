/*
 * A FrameLayout whose background is a CornerDrawable, filled with a color and shaped by four
 * corner radii read from XML attributes. The anonymous drawable reads this layout's fields each
 * time it is asked, so a changed radius takes effect once the view is invalidated.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.dormerio.hearingassist.R

class CornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Property initializers and init run in declaration order, so these defaults must stay above
     * init; otherwise they would overwrite the values read from attributes.
     */
    private var color = Color.GRAY
    private var ltRadius: Float = 0f
    private var lbRadius: Float = 0f
    private var rtRadius: Float = 0f
    private var rbRadius: Float = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CornerFrameLayout)
        // 属性
        color = array.getColor(R.styleable.CornerFrameLayout_backgroundColor, Color.GRAY)

        // 拐角
        val common = array.getDimension(R.styleable.CornerFrameLayout_radius, 0f)
        // Each corner falls back to the shared radius attribute. For example, radius=8dp with only
        // ltRadius=0dp gives ltRadius 0 and the other three the pixel value of 8dp, since
        // getDimension converts to pixels.
        ltRadius = array.getDimension(R.styleable.CornerFrameLayout_ltRadius, common)
        lbRadius = array.getDimension(R.styleable.CornerFrameLayout_lbRadius, common)

        rtRadius = array.getDimension(R.styleable.CornerFrameLayout_rtRadius, common)
        rbRadius = array.getDimension(R.styleable.CornerFrameLayout_rbRadius, common)

        array.recycle()

        // 背景
        background = object : CornerDrawable() {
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
