/*
 * Draws a panel, white by default, with a rounded top, square bottom corners and an upward curved
 * bump centered on its top edge; the fill paint casts a drop shadow. Attributes are read once in
 * init. onSizeChanged fixes the panel rectangle below a reserved top band, and onDraw rebuilds the
 * outline path from that rectangle on each draw.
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

class HearAssistView constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    private val startShadowColor = Color.parseColor("#37000000")
    private val rectContent = Rect()
    private val rectBackground = Rect()

    private val paintBackground = Paint()

    private val backgroundColor: Int
    private val shadowColor: Int
    private var cornerRadius: Float = 0f
    private var shadowSize: Float = 0f
    private var shadowTop: Float = 0f
    private var bulgeWidth: Float = 0f
    private var bulgeHeight: Float = 0f

    init {
        // 获取配置
        val array = context.obtainStyledAttributes(attrs, R.styleable.HearAssistView)
        backgroundColor = array.getColor(R.styleable.HearAssistView_backgroundColor, Color.WHITE)
        shadowColor = array.getColor(R.styleable.HearAssistView_shadowColor, startShadowColor)
        cornerRadius = array.getDimension(R.styleable.HearAssistView_radius, 0f)
        shadowSize = array.getDimension(R.styleable.HearAssistView_shadowSize, 0f)
        shadowTop = array.getDimension(R.styleable.HearAssistView_shadowTop, 0f)
        bulgeWidth = array.getDimension(R.styleable.HearAssistView_bulgeWidth, 0f)
        bulgeHeight = array.getDimension(R.styleable.HearAssistView_bulgeHeight, 0f)
        array.recycle()

        // 背景画笔
        paintBackground.isAntiAlias = true
        paintBackground.color = backgroundColor
        paintBackground.style = Paint.Style.FILL
        // The shadow blur equals shadowSize and is offset 10px right and 10px down, using
        // shadowColor.
        paintBackground.setShadowLayer(shadowSize, 10f, 10f, shadowColor)

        // On older platform versions, hardware acceleration draws a paint's shadow layer only for
        // text, so the view is forced into a software layer to show the shadow under the path.
        setLayerType(LAYER_TYPE_SOFTWARE, paintBackground)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        rectContent.set(0, 0, w, h)
        // The panel starts below a band of shadowSize plus shadowTop, truncated to whole pixels:
        // shadowSize 12.5px and shadowTop 8px put its top at y=20. The bump drawn above the panel
        // must fit inside this band.
        rectBackground.set(0, (shadowSize + shadowTop).toInt(), w, h)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(buildPath(), paintBackground)
    }

    private fun buildPath(): Path {
        val path = Path()
        val rectF = RectF(rectBackground)

        val bigRadius = cornerRadius
        path.reset()
        path.moveTo(rectF.left + bigRadius, rectF.top)
        path.lineTo(rectBackground.centerX() - bulgeWidth / 2f, rectF.top)
        // A quadratic curve peaks at half its control offset, so bulgeHeight 40px raises the bump
        // 20px above the panel top. With a 1080px-wide view and bulgeWidth 200px, the bump spans
        // x=440 to x=640.
        path.quadTo(rectF.centerX(), rectF.top - bulgeHeight, rectBackground.centerX() + bulgeWidth / 2f, rectF.top)
        path.lineTo(rectF.right - bigRadius, rectF.top)

        path.arcTo(
            RectF(rectF.right - bigRadius * 2f, rectF.top,
                rectF.right, rectF.top + bigRadius * 2f),
            270f, 90f)

        path.lineTo(rectF.right, rectF.bottom - 0f)
        // Zero radii make the bottom corners square.
        path.arcTo(
            RectF(rectF.right - 0f * 2f, rectF.bottom - 0f * 2f,
                rectF.right, rectF.bottom),
            0f, 90f)

        path.lineTo(rectF.left + 0f, rectF.bottom)
        path.arcTo(
            RectF(rectF.left, rectF.bottom - 0f * 2f, rectF.left + 0f * 2f, rectF.bottom),
            90f, 90f)

        path.lineTo(rectF.left, rectF.top + bigRadius)
        path.arcTo(RectF(rectF.left, rectF.top, rectF.left + bigRadius * 2f,rectF.top + bigRadius * 2f),
            180f, 90f)
        path.close()
        return path
    }
}
