/*
 * Draws a pill-shaped bar with a row of whole numbers spread evenly across it. Colours, text size
 * and side padding come from XML attributes. setValues stores each value raised by 30 and redraws,
 * and onSizeChanged records the size. onDraw paints the background first and then the numbers over
 * it.
 */
package com.dormerio.hearingassist.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.measureTextHeight
import com.dormerio.hearingassist.helper.measureTextWidth

/**
 * 功能描述: 测听的数字View
 */
class ReportValueView(context: Context, attr: AttributeSet) : View(context, attr) {
    private val paintText = Paint()
    private val paintBackground = Paint()
    private var _width: Int = 0
    private var _height: Int = 0
    /**
     * Holds values already shifted by 30. They are drawn truncated to Int.
     */
    private val values = mutableListOf<Float>()

    private val backgroundColor: Int
    private val textColor: Int
    private val textSize: Float
    private val paddingHorizontal: Float

    init {
        context.obtainStyledAttributes(attr, R.styleable.ReportValueView).apply {
            backgroundColor = getColor(R.styleable.ReportValueView_BackgroundColor, Color.GRAY)
            textColor = getColor(R.styleable.ReportValueView_TextColor, Color.WHITE)
            // getDimension returns pixels, so the 11f default means 11px, not sp.
            textSize = getDimension(R.styleable.ReportValueView_TextSize, 11f)
            paddingHorizontal = getDimension(R.styleable.ReportValueView_PaddingHorizontal, 0f)
            recycle()
        }
        paintBackground.apply {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.FILL
        }
        paintText.apply {
            isAntiAlias = true
            color = textColor
            textSize = this@ReportValueView.textSize
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this._width = w
        this._height = h
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawText(canvas)
    }

    @SuppressLint("CanvasSize")
    private fun drawText(canvas: Canvas) {
        // With no values, only the background is drawn.
        if (values.isEmpty()) return
        // Example: width 300, padding 10 and four values give 70px segments, centred at x = 45,
        // 115, 185 and 255.
        val segmentWidth = 1f * (_width - 2 * paddingHorizontal) / values.size
        val height = _height * 1f / 2
        for (i in 0 until values.size) {
            // Each label is centred on its segment by subtracting half its measureTextWidth from
            // the centre. It is centred vertically by adding half its measureTextHeight to the
            // middle line.
            canvas.drawText(values[i].toInt().toString(),
                paddingHorizontal + segmentWidth / 2 + i * segmentWidth - paintText.measureTextWidth(values[i].toInt().toString()) / 2,
                height + paintText.measureTextHeight(values[i].toInt().toString()) / 2, paintText)
        }
    }

    private fun drawBackground(canvas: Canvas) {
        val rect = Rect(0, 0, _width, _height)
        val rectF = RectF(rect)
        // A corner radius of half the height rounds both ends fully.
        canvas.drawRoundRect(rectF, _height / 2f, _height / 2f, paintBackground)
    }


    fun setValues(value: List<Float>) {
        values.clear()
        values.addAll(value.map {
            // Example: -5 becomes 25 and shows as 25. 12.7 becomes 42.7 and shows as 42, because
            // toInt truncates.
            it + 30
        })
        invalidate()
    }
}
