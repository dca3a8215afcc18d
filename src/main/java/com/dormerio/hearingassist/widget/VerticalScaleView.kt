/*
 * Draws a vertical ruler of integer ticks that the user drags or flings to pick a value, with the
 * picked value printed at the vertical center. Touch handling and the Scroller both write
 * offsetScroll, and invalidateIfYChanged copies it to offset and redraws. drawScale then derives
 * currentValue from whichever tick lies at the center, plays sound and vibration, and notifies the
 * listener. After a release the view posts itself on each animation frame to advance a fling, then
 * runs a short snap so a tick sits exactly at the center.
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
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Scroller

import androidx.core.view.ViewCompat

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.SoundHelper
import com.dormerio.hearingassist.helper.VibratorHelper
import com.dormerio.hearingassist.helper.createCornerPath
import com.dormerio.hearingassist.helper.measureTextHeight

import kotlin.math.abs

/**
 * Implements Runnable so it can post itself with ViewCompat.postOnAnimation and advance the
 * scroller once per run call.
 */
class VerticalScaleView(context: Context, attrs: AttributeSet) : View(context, attrs), Runnable {
    private val TAG = "VerticalScaleView"

    private val paintScale = Paint()
    private val paintScaleDescription = Paint()
    private val paintSelectMark = Paint()
    private val paintSelectDescription = Paint()
    private val paintBackground = Paint()
    private val paintBorder = Paint()
    private val rectContent = Rect()
    private val pathBorder = Path()
    /**
     * Feedback played in drawScale only when a different tick reaches the center after the first
     * pick.
     */
    private val soundHelper = SoundHelper.obtain().load(context, R.raw.button_choose).setPlayVolume(0.25f)
    private val vibratorHelper = VibratorHelper(context)

    /**
     * Value whose tick sits at the center; replaced from the value attribute in init and
     * re-derived by drawScale on every draw.
     */
    private var currentValue = 10

    /**
     * Duration in milliseconds of the snap scroll that centers the nearest tick.
     */
    private var revertDuration = 80
    /**
     * True while a finger is down; run returns early then so the scroller does not fight the drag.
     */
    private var touchEnable = false
    /**
     * Shows the center mark and also gates run, which does nothing while it is false; the first
     * touch turns it on.
     */
    private var selectEnable = false
    private var scroller = Scroller(context, AccelerateDecelerateInterpolator()) //用于实现滚动效果
    private var lastTouchY = 0f //每次点击的y坐标，用于计算滚动距离
    private var lastTouchId = -1 //每次点击的id
    private var maxFlingVelocity: Int //可以接收的最大fling速度
    private var velocityTracker: VelocityTracker? = null
    private var minFlingVelocity: Int //可以接收的最小fling速度
    /**
     * Tells run that when the scroller stops, it should start one more snap-to-tick scroll before
     * reporting the final value.
     */
    private var isFlingScroll = false

    private var clickX = 0f
    private var clickY = 0f
    private var clickTime = 0L
    /**
     * Pixel distance between neighbouring ticks, tick stroke plus gap: 2 + 6 = 8 with the
     * defaults.
     */
    private var itemHeight = 0f
    /**
     * Height of the maxValue label, used as extra room below the content so labels of ticks just
     * past the bottom are still drawn.
     */
    private var scaleMarkHeight = 0f

    /**
     * Offset actually drawn; value v is centered when offset equals (maxValue - v) * itemHeight,
     * so larger offsets show smaller values.
     */
    private var offset = 0 //y方向上滚动的距离
    private var offsetMax = 0
    /**
     * Snap scrolls move by offsetItem - centerY to bring this tick to the center.
     */
    private var offsetItem = 0f //选中刻度的y坐标
    /**
     * Target offset written by drags and the scroller; offset follows it through
     * invalidateIfYChanged.
     */
    private var offsetScroll = 0
    /**
     * False until a draw has picked a tick; while it is false, the pick sets currentValue with no
     * sound, vibration or listener call.
     */
    private var inited = false

    private val minValue: Int
    private val maxValue: Int
    private val scaleColor: Int
    private val backgroundColor: Int
    private val borderColor: Int
    private val scaleMinLength: Float
    private val backgroundRadius: Float
    private val borderWidth: Float

    private val scaleWidth: Float
    private val scaleSpace: Float
    private val scaleMaxLength: Float
    private val scaleDescriptionTextColor: Int
    private val scaleDescriptionTextSize: Float
    private val scaleDescriptionPaddingLeft: Float
    private val selectDescriptionPaddingRight: Float
    private val selectMarkColor: Int
    private val selectMarkWidth: Float
    private val selectDescriptionTextColor: Int
    private val selectDescriptionTextSize: Float

    private var valueChangeListener: ((Int) -> Unit)? = null

    fun setOnValueChangeListener(block: (value: Int) -> Unit) {
        valueChangeListener = block
    }

    fun value(): Int {
        return currentValue
    }

    /**
     * Stops any scroll and jumps to the offset that centers value, e.g. value 10 with maxValue 100
     * and itemHeight 8 gives 720; clearing inited makes the next draw adopt the tick silently.
     */
    fun value(value: Int) {
        if (currentValue != value) {
            scroller.forceFinished(true)
            scroller.abortAnimation()

            currentValue = value
            offset = ((maxValue - value) * itemHeight).toInt()
            offsetScroll = offset
            inited = false
            invalidate()
        }
    }

    /**
     * Clearing inited keeps the redraw caused by toggling the mark from firing feedback.
     */
    fun selectEnable(value: Boolean) {
        if (selectEnable != value) {
            selectEnable = value
            inited = false
            invalidate()
        }
    }

    init {
        val vc = ViewConfiguration.get(context)
        // Fling thresholds from ViewConfiguration, scaled to screen density.
        maxFlingVelocity = vc.scaledMaximumFlingVelocity
        minFlingVelocity = vc.scaledMinimumFlingVelocity

        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalScaleView)

        selectEnable = ta.getBoolean(R.styleable.VerticalScaleView_selectEnable, false)
        minValue = ta.getInt(R.styleable.VerticalScaleView_minValue, 0)
        // Replaces the field's initial 10 with the value attribute, or 0 when the attribute is
        // absent.
        currentValue = ta.getInt(R.styleable.VerticalScaleView_value, 0)
        maxValue = ta.getInt(R.styleable.VerticalScaleView_maxValue, 100)
        scaleColor = ta.getColor(R.styleable.VerticalScaleView_scaleColor, Color.GRAY)
        backgroundColor = ta.getColor(R.styleable.VerticalScaleView_backgroundColor, Color.GRAY)
        borderColor = ta.getColor(R.styleable.VerticalScaleView_borderColor, Color.GRAY)
        scaleMinLength = ta.getDimension(R.styleable.VerticalScaleView_scaleMinLength, 10f)
        backgroundRadius = ta.getDimension(R.styleable.VerticalScaleView_backgroundRadius, 10f)
        borderWidth = ta.getDimension(R.styleable.VerticalScaleView_borderWidth, 10f)

        scaleWidth = ta.getDimension(R.styleable.VerticalScaleView_scaleWidth, 2f)
        scaleSpace = ta.getDimension(R.styleable.VerticalScaleView_scaleSpace, 6f)
        scaleMaxLength = ta.getDimension(R.styleable.VerticalScaleView_scaleMaxLength, 20f)

        scaleDescriptionTextColor = ta.getColor(R.styleable.VerticalScaleView_scaleDescriptionTextColor, Color.GRAY)
        scaleDescriptionTextSize = ta.getDimension(R.styleable.VerticalScaleView_scaleDescriptionTextSize, 20f)
        scaleDescriptionPaddingLeft = ta.getDimension(R.styleable.VerticalScaleView_scaleDescriptionPaddingLeft, 20f)

        selectDescriptionPaddingRight = ta.getDimension(R.styleable.VerticalScaleView_selectDescriptionPaddingRight, 10f)
        selectMarkColor = ta.getColor(R.styleable.VerticalScaleView_selectMarkColor, Color.GRAY)
        selectMarkWidth = ta.getDimension(R.styleable.VerticalScaleView_selectMarkWidth, 4f)
        selectDescriptionTextColor = ta.getColor(R.styleable.VerticalScaleView_selectDescriptionTextColor, Color.GRAY)
        selectDescriptionTextSize = ta.getDimension(R.styleable.VerticalScaleView_selectDescriptionTextSize, 10f)
        ta.recycle()

        paintScale.isAntiAlias = true
        paintScale.color = scaleColor
        paintScale.strokeWidth = scaleWidth

        paintScaleDescription.isAntiAlias = true
        paintScaleDescription.color = scaleDescriptionTextColor
        paintScaleDescription.textSize = scaleDescriptionTextSize

        paintSelectMark.isAntiAlias = true
        paintSelectMark.color = selectMarkColor
        paintSelectMark.strokeWidth = selectMarkWidth

        paintSelectDescription.isAntiAlias = true
        paintSelectDescription.color = selectDescriptionTextColor
        paintSelectDescription.textSize = selectDescriptionTextSize

        paintBackground.isAntiAlias = true
        paintBackground.color = backgroundColor
        paintBackground.style = Paint.Style.FILL

        paintBorder.isAntiAlias = true
        paintBorder.style = Paint.Style.STROKE
        paintBorder.color = borderColor
        paintBorder.strokeWidth = borderWidth

        itemHeight = (scaleWidth + scaleSpace)
        // Initial offset centers currentValue, using the same formula as value(Int).
        offset = ((maxValue - currentValue) * itemHeight).toInt()
        offsetScroll = offset
        scaleMarkHeight = measureTextHeight(paintScaleDescription, maxValue.toString()).toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The content area inside the padding; its centerY and bottom drive tick selection and
        // drawing.
        rectContent.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)

        // Drags, flings and snaps stay within 0..offsetMax. For example, maxValue 100 with
        // itemHeight 8 gives 560, so the lowest centered value reachable by touch is 100 - 560 / 8
        // = 30, whatever minValue is.
        offsetMax = (itemHeight * ((maxValue - 30))).toInt()

        // Reset first so that a size change does not add a second outline; the border is inset by
        // borderWidth on each side with backgroundRadius on all corners.
        pathBorder.reset()
        createCornerPath(RectF(0f + borderWidth, 0f + borderWidth,
                w * 1f - borderWidth, h * 1f - borderWidth), backgroundRadius, backgroundRadius,
                backgroundRadius, backgroundRadius, pathBorder)
    }

    /**
     * The order matters: drawScale updates currentValue before drawSelectDescription prints it.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)

        drawScale(canvas)

        if (selectEnable) {
            drawSelectMark(canvas)
        }

        drawSelectDescription(canvas)
    }

    /**
     * Fills and strokes the same rounded path, then clips to it so later ticks and text stay
     * inside; clipping before the stroke would cut off its outer half.
     */
    private fun drawBackground(canvas: Canvas) {
        canvas.drawPath(pathBorder, paintBackground)
        canvas.drawPath(pathBorder, paintBorder)
        canvas.clipPath(pathBorder)
    }

    /**
     * Walks ticks downward from the top and picks the selection. Example: offset 720, content
     * height 400 and itemHeight 8 give offsetY 520, so the first tick is at y 0 with value 100 -
     * 65 = 35, and after 25 steps value 10 lands at y 200, the center.
     */
    private fun drawScale(canvas: Canvas) {
        var value = maxValue
        val offsetY = offset - rectContent.height() / 2
        var y = 0f - offsetY % itemHeight
        value -= (offsetY / itemHeight).toInt()
        while (y <= rectContent.bottom + scaleMarkHeight) {
            // Near offset 0, offsetY is negative and the walk starts above maxValue; those rows
            // are stepped over without drawing.
            if (value < minValue || value > maxValue) {
                --value
                y += itemHeight
                continue
            }

            // Every tenth value gets the long tick and a label; the others get the short tick.
            if (value % 10 == 0) {
                canvas.drawLine(rectContent.right - scaleMaxLength, y, rectContent.right * 1f, y, paintScale)
                drawScaleDescription(canvas, y, value.toString())
            } else {
                canvas.drawLine(rectContent.right - scaleMinLength, y, rectContent.right * 1f, y, paintScale)
            }

            // The tick within half a spacing of the content center becomes the selection.
            if (abs(rectContent.centerY() - y) < itemHeight / 2) {
                // Feedback fires only for a real change after the first pick, so the silent pick
                // after construction, value(Int) or selectEnable(Boolean) makes no sound.
                if (currentValue != value && inited) {
                    soundHelper.playSoundEffect()
                    vibratorHelper.playVibratorEffect()
                }

                if (currentValue != value) {
                    currentValue = value
                    if (inited) {
                        valueChangeListener?.invoke(currentValue)
                    }
                }
                inited = true
                offsetItem = y
            }

            --value
            y += itemHeight
        }
    }

    /**
     * The label sits left of the long tick by scaleMaxLength plus 1.2 times the padding; adding
     * half the text height to the baseline roughly centers it on the tick.
     */
    private fun drawScaleDescription(canvas: Canvas, dis: Float, content: String) {
        canvas.drawText(content,
                rectContent.right - scaleMaxLength - scaleDescriptionPaddingLeft * 1.2f,
                dis + measureTextHeight(paintScaleDescription, content) / 2f, paintScaleDescription)
    }

    /**
     * Prints currentValue near the left edge at the content center, beside the tick drawScale just
     * selected.
     */
    private fun drawSelectDescription(canvas: Canvas) {
        val selectDescription = currentValue.toString()

        canvas.drawText(selectDescription,
                rectContent.left + scaleDescriptionPaddingLeft / 2.2f,
                rectContent.centerY() + measureTextHeight(paintSelectDescription, selectDescription) / 2f,
                paintSelectDescription)
    }

    /**
     * Draws a line through the center from just left of the long ticks to the right edge, with a
     * dot of half the mark width at its left end.
     */
    private fun drawSelectMark(canvas: Canvas) {
        canvas.drawLine(
                rectContent.right - scaleMaxLength * 1.1f,
                rectContent.centerY() * 1f,
                rectContent.right * 1f,
                rectContent.centerY() * 1f,
                paintSelectMark)

        canvas.drawCircle(
                rectContent.right - scaleMaxLength * 1.1f,
                rectContent.centerY() * 1f, selectMarkWidth / 2, paintSelectMark)
    }

    /**
     * Any touch on an enabled view turns selection on; every event feeds the velocity tracker.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }

        if (!selectEnable) {
            selectEnable = true
            invalidate()
        }

        initVelocityTracker()
        velocityTracker!!.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)//马上停住滚动，尽快响应用户操作
                scroller.abortAnimation()
                lastTouchY = event.y
                // Later moves and ups whose first pointer id differs from this one are ignored.
                lastTouchId = event.getPointerId(0)
                touchEnable = true
                clickX = event.x
                clickY = event.y
                clickTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                touchEnable = true
                if (lastTouchId != event.getPointerId(0)) {
                    return true
                }

                val y = event.y
                val tempY = y - lastTouchY
                // Moves under one pixel leave lastTouchY unchanged, so slow drags build up until
                // they pass the threshold; dragging down lowers offsetScroll and brings larger
                // values to the center.
                if (abs(tempY) >= 1) {
                    offsetScroll -= tempY.toInt()
                    if (offsetScroll < 0) {
                        offsetScroll = 0
                    }
                    if (offsetScroll > offsetMax) {
                        offsetScroll = offsetMax
                    }
                    invalidateIfYChanged()
                    lastTouchY = y
                }
            }
            MotionEvent.ACTION_UP -> {
                touchEnable = false
                if (lastTouchId != event.getPointerId(0)) {
                    return true
                }

                isFlingScroll = true
                //计算出抬手时的速度
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                // Velocity in pixels per second, capped at maxFlingVelocity; a positive value
                // means the finger moved down.
                val velocityMax = velocityTracker!!.yVelocity

                //如果速度太慢，那就回弹到选中刻度，如果速度很快，那就根据fling计算出合适的距离
                if (offsetScroll == 0 || offsetScroll == offsetMax) {
                    // At either clamped end no scroll starts and run is not posted, so no snap
                    // follows.
                    isFlingScroll = true

                } else {
                    if (abs(velocityMax) > minFlingVelocity) {
                        // Velocity is negated because the content follows the finger; the fling
                        // stays within 0..offsetMax.
                        scroller.fling(0, offset, 0, -velocityMax.toInt(), 0, 0, 0, offsetMax)
                    } else {
                        // Slow release: a tick at y 204 with the center at 200 moves offset by 4,
                        // bringing that tick onto the center.
                        scroller.startScroll(0, offset, 0, (offsetItem - rectContent.centerY()).toInt(), revertDuration)
                    }
                    invalidateIfYChanged()
                    ViewCompat.postOnAnimation(this, this)
                }

                // Recycled on up and cancel; the next event obtains a fresh tracker.
                recycleVelocityTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                touchEnable = false
                recycleVelocityTracker()
            }
        }
        return true
    }

    private fun initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    private fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /**
     * Redraws only when the target differs from the drawn offset.
     */
    private fun invalidateIfYChanged() {
        if (offsetScroll != offset) {
            offset = offsetScroll
            invalidate()
        }
    }

    /**
     * Runs once per posted animation frame; it stops reposting when selection is off or a finger
     * is down, so a new ACTION_DOWN also ends the loop.
     */
    override fun run() {
        if (!selectEnable)
            return

        if (touchEnable)
            return

        // While scrolling, applies the scroller's y and reposts. The listener is called every
        // frame with currentValue from the last draw, so it can see the same value repeatedly or
        // lag the offset just set.
        if (scroller.computeScrollOffset()) {
            offsetScroll = scroller.currY
            invalidateIfYChanged()
            ViewCompat.postOnAnimation(this, this)
            if (selectEnable)
                valueChangeListener?.invoke(currentValue)

        } else if (isFlingScroll) {
            //如果没到终点，又停下了，切换回归动画
            isFlingScroll = false
            // The fling or first snap has finished: snap the tick found by the last draw onto the
            // center and keep the loop going.
            scroller.startScroll(0, offset, 0, (offsetItem - rectContent.centerY()).toInt(), revertDuration)
            if (selectEnable)
                valueChangeListener?.invoke(currentValue)

            invalidateIfYChanged()
            ViewCompat.postOnAnimation(this, this)
        } else {
            // Nothing is left to animate: report the final value and stop reposting.
            if (selectEnable)
                valueChangeListener?.invoke(currentValue)
        }
    }
}
