/*
 * A text view that paints a pill-shaped background under its text. The colour comes from
 * TextButtonBackgroundColor, gray by default, and setBackgroundRectColor changes it at runtime.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.dormerio.hearingassist.R

class TextButton(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val paintBackground = Paint()
    private var _width: Int = 0
    private var _height: Int = 0

    private val backgroundColor: Int

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TextButton).apply {
            backgroundColor = getColor(R.styleable.TextButton_TextButtonBackgroundColor, Color.GRAY)
            recycle()
        }
        paintBackground.apply {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.FILL
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this._width = w
        this._height = h
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        // The background is drawn before super.onDraw so the text lands on top of it.
        super.onDraw(canvas)
    }

    fun setBackgroundRectColor(color:Int){
        // Changes only this paint, not the View background, and invalidate redraws with the new
        // colour.
        paintBackground.color = color
        invalidate()
    }
    private fun drawBackground(canvas: Canvas) {
        val rect = Rect(0, 0, _width, _height)
        val rectF = RectF(rect)
        // A radius of half the height rounds both ends into a pill, using the size stored in
        // onSizeChanged.
        canvas.drawRoundRect(rectF, _height / 2f, _height / 2f, paintBackground)
    }

}
