/*
 * Fills its bounds with one solid color inside a path built from four per-corner radii that
 * subclasses supply. The radii are queried on every draw, so changed values show on the next
 * redraw.
 */
package com.dormerio.hearingassist.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dormerio.hearingassist.helper.createCornerPath

abstract class CornerDrawable : Drawable() {
    private val paintBackground: Paint = Paint()

    init {
        paintBackground.isAntiAlias = true
        paintBackground.style = Paint.Style.FILL
        // This abstract call runs from the constructor, so a subclass must answer it without
        // relying on its own fields, which are not yet initialized at that point.
        paintBackground.color = backgroundColor()
    }

    override fun draw(canvas: Canvas) {
        val drawRect = RectF(bounds)
        val cornerPath = createCornerPath(drawRect, ltRadius(),
            lbRadius(), rtRadius(), rbRadius())
        canvas.drawPath(cornerPath, paintBackground)
    }
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    abstract fun backgroundColor(): Int
    abstract fun ltRadius(): Float
    abstract fun lbRadius(): Float
    abstract fun rtRadius(): Float
    abstract fun rbRadius(): Float
}
