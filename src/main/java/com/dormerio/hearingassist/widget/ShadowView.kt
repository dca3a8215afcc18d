/*
 * Draws a filled card shape with a soft shadow around it. The card rect is inset by the four
 * shadow margins so the blur fits inside the view. onSizeChanged rebuilds the path through
 * createCornerPath, and onDraw fills that path with a paint that carries a shadow layer.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.createCornerPath

/**
 * 功能描述: 卡片阴影的View
 */
class ShadowView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val backgroundColor: Int
    private val shadowColor: Int
    private var cornerRadius: Float = 0f
    private var shadowSize: Float = 0f
    private var shadowTop: Float = 0f
    private var shadowLeft: Float = 0f
    private var shadowRight: Float = 0f
    private var shadowBottom: Float = 0f

    private val pathBackground = Path()
    private val paintBackground = Paint()

    private val rectBackground = Rect()

    private var _width: Int = 0

    private var _height: Int = 0

    /**
     * The shadow colour used when ShadowViewShadowColor is not set in XML.
     */
    private val startShadowColor: Int = Color.parseColor("#37000000")

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ShadowView).apply {
            backgroundColor = getColor(R.styleable.ShadowView_ShadowViewBackgroundColor, Color.WHITE)
            shadowColor = getColor(R.styleable.ShadowView_ShadowViewShadowColor, startShadowColor)
            cornerRadius = getDimension(R.styleable.ShadowView_ShadowViewCornerRadius, 0f)
            shadowSize = getDimension(R.styleable.ShadowView_ShadowViewShadowSize, 0f)
            shadowTop = getDimension(R.styleable.ShadowView_ShadowViewShadowTop, 0f)
            shadowLeft = getDimension(R.styleable.ShadowView_ShadowViewShadowLeft, 0f)
            shadowRight = getDimension(R.styleable.ShadowView_ShadowViewShadowRight, 0f)
            shadowBottom = getDimension(R.styleable.ShadowView_ShadowViewShadowBottom, 0f)
            recycle()
        }
        paintBackground.apply {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.FILL
            // The shadow has no offset, so it spreads evenly on all sides, with shadowSize as the
            // blur radius.
            setShadowLayer(shadowSize, 0f, 0f, shadowColor)
        }
        // A software layer makes setShadowLayer apply to the path. Hardware rendering does not
        // support shadow layers on shapes in older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, paintBackground)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this._width = w
        this._height = h
        // At zero size the path is not rebuilt, so it keeps its previous shape.
        if (w == 0 || h == 0) return
        // Example: a 200x100 view with 8px margins gives the rect (8, 8, 192, 92). The right inset
        // is truncated before subtracting and the bottom after, so with 8.5 both give 192 and 91.
        rectBackground.set(shadowLeft.toInt(), shadowTop.toInt(), w - shadowRight.toInt() , (h - shadowBottom).toInt())
        // The first and third radii are 0 when shadowTop is 0, and the second and fourth are 0
        // when shadowBottom is 0. Otherwise each radius is cornerRadius.
        createCornerPath(RectF(rectBackground),  if (shadowTop == 0f) 0f else cornerRadius,
            if (shadowBottom == 0f) 0f else cornerRadius,
            if (shadowTop == 0f) 0f else cornerRadius,
            if (shadowBottom == 0f) 0f else cornerRadius,
            pathBackground)
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawPath(pathBackground, paintBackground)
    }

}
