/*
 * Draws a two-series line chart in a custom View: a grid with axis labels, hollow dots and
 * gradient-filled polylines for a left and a right list of values, a legend with the chart title,
 * and an optional stacked column of colored segments at the right edge. Styled attributes are read
 * once at construction, and initPaint then configures the paints from them. onSizeChanged calls
 * initCoordinate to derive the plot rectangle and the column and row spacing that every drawing
 * method reads. onDraw runs the helpers in a fixed order, and the order matters: drawBrokenLineDot
 * clips the dot interiors out of the canvas for everything drawn after it, and drawBrokenLine
 * leaves both line paints in fill style with a gradient that the legend circles then reuse.
 * setBrokenLineLeft and setBrokenLineRight replace a series and request a redraw.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.createCornerPath
import com.dormerio.hearingassist.helper.measureTextHeight
import com.dormerio.hearingassist.helper.measureTextWidth

/**
 * Only the inflation constructor is provided, so the view is created from a layout whose
 * attributes must supply the label arrays and strings read below.
 */
class HearingAssistBrokenLine(context: Context, attr: AttributeSet) : View(context, attr) {

    private val TAG = HearingAssistBrokenLine::class.java.simpleName

    private var pointLT = Point() //坐标系左上角
    private var pointRB = Point()//坐标系右下角
    private var abscissaWidth = 0F //横坐标间隔大小
    private var ordinateWidth = 0F //纵坐标间隔大小
    private var abscissaTextY = 0F//横坐标文字显示的Y位置
    private var ordinateTextX = 0F//纵坐标文字显示的X 位置
    /**
     * Plot height in pixels, bottom edge minus top edge. A value v is drawn at pointRB.y -
     * chartHeight * v / 70, so 0 sits on the bottom edge and 70 on the top edge.
     */
    private var chartHeight: Float = 0f

    /**
     * Set by onSizeChanged and 0 until the first layout pass, so any geometry computed before then
     * comes from a zero size.
     */
    private var _width: Int = 0 // 自定义View的宽度
    private var _height: Int = 0 // 自定义View的高度

    /**
     * Values indexed in step with abscissaMarking: each drawing loop reads index i for every label
     * index. A non-empty list therefore needs at least as many entries as there are x labels, or
     * the read throws IndexOutOfBoundsException. An empty list simply skips that series.
     */
    private val brokenLineLeft = mutableListOf<Float>() // 左耳折线
    private val brokenLineRight = mutableListOf<Float>() //右耳折线

    private var paintChartBackground = Paint() //图表背景
    private var paintChartLine = Paint() // 图表内线
    private var paintCoordinateMarking = Paint() //图表标示
    private var paintBrokenLineLeft = Paint() //折线图左耳
    private var paintBrokenLineRight = Paint() //折线图右耳
    private val paintBrokenLineLeftDot = Paint() //折线点 左耳
    private var paintBrokenLineRightDot = Paint() //折线点 右耳
    private var paintMarkingColor = Paint() // 图表颜色标记
    private var paintColumnMarking = Paint() // 图表柱状图
    private var paintBitmap = Paint()
    /**
     * Reused across frames: drawBrokenLine resets it at column 0, builds the polyline, strokes it,
     * then extends it into a closed area for the fill pass.
     */
    private val pathBrokenLineLeft = Path()//左耳折线 区域 Path
    private val pathBrokenLineRight = Path()//右耳折线 区域 Path

    /**
     * Decoded from resources on the first draw and kept for the view's lifetime.
     * drawChartBackground stretches it over the upper part of the plot.
     */
    private val bitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.report_background)
    }

    init {
        paintBitmap.apply {
            // Alpha 180 out of 255 makes the background image partly see-through over the plot
            // fill.
            alpha = 180
            isAntiAlias = true
        }
    }

    private val chartBackground: Int
    private val chartLineWidth: Int
    private val brokenLineWidth: Int

    //折线图  点 半径
    private val brokenLineDotRadius: Float
    private val colorChartLine: Int
    private val colorLeft: Int
    private val colorRight: Int

    private val chartTop: Int
    private val chartLeft: Int
    private val chartRight: Int
    private val chartBottom: Int
    /**
     * X-axis labels. Their count fixes the number of columns, vertical grid lines and data points
     * per series. With fewer than two entries, the spacing in initCoordinate divides by zero and
     * is not finite.
     */
    private val abscissaMarking: Array<CharSequence>
    private val abscissaMarkingTop: Float
    /**
     * Y-axis labels drawn top to bottom: index 0 sits on the top edge and the last one on the
     * bottom axis. Their count fixes the number of horizontal grid lines.
     */
    private val ordinateMarking: Array<CharSequence>
    private val ordinateMarkingRight: Float
    private val coordinateMarkingTextColor: Int
    private val coordinateMarkingTextSize: Float
    private val markingColorTextSize: Float
    private val markingColorSpace: Float //左耳 和 右耳 图标间隔
    private val markingColorBottom: Float
    private val markingColorTextColor: Int
    private val markingColorDotSpace: Float //点与文字的间距
    private val markingColorDotRadius: Float //点的半径
    private val markingColorLeftTextDescription: String
    private val markingColorRightTextDescription: String
    private val colorCoordinateAxis: Int

    private val columnMarkingPaddingRight: Float// 间距：距View右边缘的间距
    /**
     * Segment sizes as integer text, parsed with toInt on every draw. A value of 10 makes a
     * segment one grid row tall.
     */
    private val columnMarkingValue: Array<CharSequence>
    /**
     * Color strings for Color.parseColor, matched to columnMarkingValue by index.
     */
    private val columnMarkingColor: Array<CharSequence>
    private val columnMarkingWidth: Float
    private val showColumnMarking: Boolean

    private val chartName: String
    private val chartNameColor: Int
    private val chartNameSize: Float


    /**
     * Reads every styled attribute once. The typed array is recycled at the end, and initPaint
     * runs last because it copies these values into the paints.
     */
    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.HearingAssistBrokenLine)
        chartBackground = array.getColor(R.styleable.HearingAssistBrokenLine_chartBackground, Color.TRANSPARENT)

        colorChartLine = array.getColor(R.styleable.HearingAssistBrokenLine_colorChartLine, 5)

        chartLineWidth =
            array.getDimensionPixelSize(R.styleable.HearingAssistBrokenLine_chartLineWidth, 5)

        // Required: getString returns null for an absent attribute, and the !! then throws during
        // construction. The same holds for the two legend descriptions below.
        chartName = array.getString(R.styleable.HearingAssistBrokenLine_chartName)!!

        chartNameColor = array.getColor(R.styleable.HearingAssistBrokenLine_chartNameColor, Color.TRANSPARENT)

        chartNameSize = array.getDimension(R.styleable.HearingAssistBrokenLine_chartNameSize, 0F)

        colorLeft = array.getColor(R.styleable.HearingAssistBrokenLine_colorLeft, Color.TRANSPARENT)

        colorRight = array.getColor(R.styleable.HearingAssistBrokenLine_colorRight, Color.TRANSPARENT)

        colorCoordinateAxis =
            array.getColor(R.styleable.HearingAssistBrokenLine_colorCoordinateAxis, Color.GRAY)

        chartLeft = array.getDimensionPixelSize(R.styleable.HearingAssistBrokenLine_chartLeft, 0)
        chartTop = array.getDimensionPixelSize(R.styleable.HearingAssistBrokenLine_chartTop, 0)
        chartRight = array.getDimensionPixelSize(R.styleable.HearingAssistBrokenLine_chartRight, 0)
        chartBottom = array.getDimensionPixelSize(R.styleable.HearingAssistBrokenLine_chartBottom, 0)

        // Text arrays are assigned to non-null properties, so an absent array attribute fails
        // construction instead of failing later during drawing.
        abscissaMarking = array.getTextArray(R.styleable.HearingAssistBrokenLine_abscissaMarking)
        abscissaMarkingTop = array.getDimension(R.styleable.HearingAssistBrokenLine_abscissaMarkingTop, 10F)

        ordinateMarking = array.getTextArray(R.styleable.HearingAssistBrokenLine_ordinateMarking)
        ordinateMarkingRight =
            array.getDimension(R.styleable.HearingAssistBrokenLine_ordinateMarkingRight, 10F)

        coordinateMarkingTextSize =
            array.getDimension(R.styleable.HearingAssistBrokenLine_coordinateMarkingTextSize, 0F)
        coordinateMarkingTextColor =
            array.getColor(R.styleable.HearingAssistBrokenLine_coordinateMarkingTextColor, Color.TRANSPARENT)

        markingColorTextSize =
            array.getDimension(R.styleable.HearingAssistBrokenLine_markingColorTextSize, 0F)
        markingColorSpace = array.getDimension(R.styleable.HearingAssistBrokenLine_markingColorSpace, 0F)
        markingColorBottom = array.getDimension(R.styleable.HearingAssistBrokenLine_markingColorBottom, 0F)
        markingColorTextColor =
            array.getColor(R.styleable.HearingAssistBrokenLine_markingColorTextColor, Color.WHITE)

        markingColorDotSpace =
            array.getDimension(R.styleable.HearingAssistBrokenLine_markingColorDotSpace, 0F)
        markingColorDotRadius =
            array.getDimension(R.styleable.HearingAssistBrokenLine_markingColorDotRadius, 0F)

        markingColorLeftTextDescription =
            array.getString(R.styleable.HearingAssistBrokenLine_markingColorLeftTextDescription)!!

        markingColorRightTextDescription =
            array.getString(R.styleable.HearingAssistBrokenLine_markingColorRightTextDescription)!!

        brokenLineWidth =
            array.getDimensionPixelSize(R.styleable.HearingAssistBrokenLine_brokenLineWidth, 5)


        /*柱状图*/
        columnMarkingColor = array.getTextArray(R.styleable.HearingAssistBrokenLine_columnMarkingColor)
        columnMarkingPaddingRight =
            array.getDimension(R.styleable.HearingAssistBrokenLine_columnMarkingPaddingRight, 0F)
        columnMarkingValue = array.getTextArray(R.styleable.HearingAssistBrokenLine_columnMarkingValue)
        columnMarkingWidth = array.getDimension(R.styleable.HearingAssistBrokenLine_columnMarkingWidth, 0F)
        // Defaults to true, so the stacked column is drawn unless the layout turns it off.
        showColumnMarking = array.getBoolean(R.styleable.HearingAssistBrokenLine_showColumnMarking, true)

        brokenLineDotRadius =
            array.getDimension(R.styleable.HearingAssistBrokenLine_brokenLineDotRadius, 25f)

        array.recycle()
        initPaint()
    }

    /**
     * 确定坐标系大小变化后执行 初始化坐标系
     * @param w 新的宽度
     * @param h 新的高度
     * @param oldw 旧的宽度
     * @param oldh 旧的高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The new size is stored before initCoordinate runs, so the right and bottom edges are
        // measured from it.
        _width = w
        _height = h
        initCoordinate()
    }

    /**
     * Sets each paint once from the attributes. Later methods still change some paints per frame:
     * paintChartLine's color, paintMarkingColor's color and size, and both line paints' style and
     * shader.
     */
    private fun initPaint() {
        paintChartBackground.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = chartBackground
        }
        paintChartLine.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = colorChartLine
            strokeWidth = chartLineWidth.toFloat()
        }
        paintCoordinateMarking.apply {
            color = coordinateMarkingTextColor
            isAntiAlias = true
            textSize = coordinateMarkingTextSize
        }
        paintBrokenLineLeft.apply {
            color = colorLeft
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = brokenLineWidth.toFloat()
        }
        paintBrokenLineRight.apply {
            color = colorRight
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = brokenLineWidth.toFloat()
        }
        paintBrokenLineLeftDot.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = colorLeft
            strokeWidth = 1.0f * brokenLineWidth
        }
        paintBrokenLineRightDot.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = colorRight
            strokeWidth = 1.0f * brokenLineWidth
        }
        paintMarkingColor.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = markingColorTextSize
            color = markingColorTextColor
        }

        paintColumnMarking.apply {
            isAntiAlias = true;
            style = Paint.Style.FILL
        }
    }


    /**
     * Derives the plot corners and grid spacing. Example: width 1000, chartLeft 100, chartRight 50
     * and 7 x labels give pointRB.x 950 and abscissaWidth (950 - 100) / 6 ≈ 141.7. Height 800,
     * chartTop and chartBottom 100, and 8 y labels give chartHeight 600 and ordinateWidth 600 / 7
     * ≈ 85.7.
     */
    private fun initCoordinate() {
        pointLT.set(chartLeft, chartTop)
        pointRB.set(_width - chartRight, _height - chartBottom)
        abscissaWidth = (pointRB.x * 1.0f - pointLT.x) / (abscissaMarking.size - 1)
        ordinateWidth = (pointRB.y * 1.0f - pointLT.y) / (ordinateMarking.size - 1)
        // X labels hang abscissaMarkingTop below the bottom edge, and y labels are placed relative
        // to a point ordinateMarkingRight left of the left edge.
        abscissaTextY = pointRB.y + abscissaMarkingTop
        ordinateTextX = pointLT.x - ordinateMarkingRight
        chartHeight = pointRB.y * 1.0f - pointLT.y
    }

    override fun onDraw(canvas: Canvas) {
        drawChartBackground(canvas)
        drawChartLine(canvas)
        drawMarking(canvas)
        // Must run before drawBrokenLine: each dot's clip keeps the line strokes and area fills
        // out of the circle interiors. No save or restore is done, so the clip also covers
        // drawColorMarking.
        drawBrokenLineDot(canvas)
        drawBrokenLine(canvas);
        drawColorMarking(canvas)
    }

    private fun drawColorMarking(canvas: Canvas) {
        // The title and both legend entries share this baseline, which sits markingColorBottom
        // above the plot's top edge.
        val pointToLeftTextY = pointLT.y - markingColorBottom

        paintMarkingColor.apply {
            color = chartNameColor
            textSize = chartNameSize
        }
        // Title x is a third of the right-hand reserve, because _width - pointRB.x equals
        // chartRight. With chartRight 50, column width 20 and padding 30, x = (50 + 20 + 30) / 3 ≈
        // 33.3.
        val chartNameWidth =
            ((_width - pointRB.x) + (columnMarkingWidth + columnMarkingPaddingRight)) / 3F * 1F
        canvas.drawText(chartName, chartNameWidth, pointToLeftTextY, paintMarkingColor)

        // Only the text size is restored here; the color is overwritten per legend entry below.
        paintMarkingColor.apply {
            textSize = markingColorTextSize
        }

        // Right end of the legend: half the same reserve in from the view's right edge. With the
        // numbers above, x = 1000 - 100 / 2 = 950.
        val pointLeftX =
            (_width.toFloat() - ((_width - pointRB.x) + (columnMarkingWidth + columnMarkingPaddingRight)) / 2F)

        // The legend dot radius is half the measured height of the left description. The dot
        // center is raised 0.8 radius above the baseline so it sits level with the text.
        val value = measureTextHeight(paintMarkingColor, markingColorLeftTextDescription) / 2F
        val pointToRightDotY = pointToLeftTextY - value * 0.8F

        paintMarkingColor.apply {
            color = colorRight
        }
        // Entries are laid out right to left. The right-ear text ends at pointLeftX, and its dot
        // sits markingColorDotSpace left of the text. The left-ear text ends markingColorDotSpace
        // + markingColorSpace left of that dot, followed by its own dot.
        val pointToRightTextX = pointLeftX - measureTextWidth(paintMarkingColor, markingColorRightTextDescription)
        canvas.drawText(markingColorRightTextDescription, pointToRightTextX, pointToLeftTextY, paintMarkingColor)
        val pointToRightDotX = pointToRightTextX - (markingColorDotSpace + value)
        // Uses the series paint, which drawBrokenLine has already switched to fill style with a
        // vertical gradient. Above the plot the clamped gradient gives its top color, so the dot
        // is a solid disc in the series color.
        canvas.drawCircle(
            pointToRightDotX,
            pointToRightDotY,
            value,
            paintBrokenLineRight
        )


        val pointToLeftTextX =
            pointToRightDotX - (markingColorDotSpace + markingColorSpace + value)
        paintMarkingColor.apply {
            color = colorLeft
        }
        val pointToLeftTextName =
            pointToLeftTextX - measureTextWidth(paintMarkingColor, markingColorLeftTextDescription)
        canvas.drawText(markingColorLeftTextDescription, pointToLeftTextName, pointToLeftTextY, paintMarkingColor)
        canvas.drawCircle(
            pointToLeftTextName - (markingColorDotSpace + value),
            pointToRightDotY,
            value,
            paintBrokenLineLeft
        )

    }

    /**
     * 画折线点单独绘制
     */
    private fun drawBrokenLineDot(canvas: Canvas) {
        // One iteration per x label. Each non-empty series reads its value at the same index.
        for (indices in abscissaMarking.indices) {
            run {
                if (brokenLineLeft.isNotEmpty()) {
                    // A new circle path centered on the data point. x is the left edge plus index
                    // times column spacing. y scales the value by 70 against chartHeight: with
                    // chartHeight 600, a value of 35 lands 300 px above the bottom edge.
                    val pathBrokenLineLeftDot = Path().also {
                        it.addCircle(
                            pointLT.x + abscissaWidth * indices,
                            (pointRB.y - chartHeight * (brokenLineLeft[indices] / 70F)),
                            brokenLineDotRadius,
                            Path.Direction.CW
                        )
                    }
                    Log.d(
                        TAG,
                        " indices: $indices ,brokenLineLeft[i]:${brokenLineLeft[indices] / 100},chartHeight:${chartHeight},charValue:${chartHeight * (brokenLineLeft[indices] / 100F)}"
                    )
                    canvas.drawPath(pathBrokenLineLeftDot, paintBrokenLineLeftDot)
                    // Removes the circle from the clip for the rest of onDraw, so the polyline and
                    // fill drawn later stop at the outline and the dot stays hollow.
                    canvas.clipPath(pathBrokenLineLeftDot, Region.Op.DIFFERENCE)
                }
            }

            run {
                if (brokenLineRight.isNotEmpty()) {
                    val pathBrokenLineRightDot = Path().also {
                        it.addCircle(
                            pointLT.x + abscissaWidth * indices,
                            (pointRB.y - chartHeight * (brokenLineRight[indices] / 70F)),
                            brokenLineDotRadius,
                            Path.Direction.CW
                        )
                    }
                    canvas.drawPath(pathBrokenLineRightDot, paintBrokenLineRightDot)
                    canvas.clipPath(pathBrokenLineRightDot, Region.Op.DIFFERENCE)
                }
            }
        }

    }

    /**
     * 画横纵坐标标志
     */
    private fun drawMarking(canvas: Canvas) {
        // Each x label is centered on its vertical grid line by shifting it left by half its
        // measured width.
        for (indices in abscissaMarking.indices) {
            canvas.drawText(
                abscissaMarking[indices].toString(),
                pointLT.x + abscissaWidth * indices - measureTextWidth(
                    paintCoordinateMarking,
                    abscissaMarking[indices].toString()
                ) * 0.5F,
                abscissaTextY,
                paintCoordinateMarking
            )
        }

        // Each y label is shifted left from ordinateTextX by 0.6 of its width. It is also moved
        // down by half its text height so it sits about level with its horizontal grid line.
        for (indices in ordinateMarking.indices) {
            canvas.drawText(
                ordinateMarking[indices].toString(),
                ordinateTextX - measureTextWidth(
                    paintCoordinateMarking,
                    ordinateMarking[indices].toString()
                ) * 0.6F,
                pointLT.y + ordinateWidth * indices + measureTextHeight(
                    paintCoordinateMarking,
                    ordinateMarking[indices].toString()
                ) / 2f,
                paintCoordinateMarking
            )
        }
    }

    /** 画折线图**/
    private fun drawBrokenLine(canvas: Canvas) {
        // The fill pass at the end of the previous frame left both paints in fill style, so stroke
        // is restored before the polylines are drawn.
        paintBrokenLineLeft.style = Paint.Style.STROKE
        paintBrokenLineRight.style = Paint.Style.STROKE
        for (indices in abscissaMarking.indices) {
            // Column 0 resets the reused paths and starts each series with moveTo; later columns
            // extend it with lineTo.
            if (indices == 0) {
                pathBrokenLineLeft.reset()
                pathBrokenLineRight.reset()
                if (brokenLineLeft.isNotEmpty()) {
                    pathBrokenLineLeft.moveTo(
                        pointLT.x + abscissaWidth * indices,
                        (pointRB.y - chartHeight * (brokenLineLeft[indices] / 70F))
                    )
                }
                if (brokenLineRight.isNotEmpty()) {
                    pathBrokenLineRight.moveTo(
                        pointLT.x + abscissaWidth * indices,
                        (pointRB.y - chartHeight * (brokenLineRight[indices] / 70F))
                    )
                }
            } else {
                if (brokenLineLeft.isNotEmpty()) {
                    pathBrokenLineLeft.lineTo(
                        pointLT.x + abscissaWidth * indices,
                        (pointRB.y - chartHeight * (brokenLineLeft[indices] / 70F))
                    )
                }

                if (brokenLineRight.isNotEmpty()) {
                    pathBrokenLineRight.lineTo(
                        pointLT.x + abscissaWidth * indices,
                        (pointRB.y - chartHeight * (brokenLineRight[indices] / 70F))
                    )
                }
            }
        }
        // Stroke pass: only the polyline exists at this point, so this draws just the line.
        canvas.drawPath(pathBrokenLineLeft, paintBrokenLineLeft)
        canvas.drawPath(pathBrokenLineRight, paintBrokenLineRight)

        if (brokenLineLeft.isNotEmpty()) {
            // This closes the polyline down to the bottom edge at the last column, then back along
            // the bottom to the left edge, so the FILL pass shades the area under the curve.
            pathBrokenLineLeft.lineTo(1.0F * pointLT.x + abscissaWidth * (abscissaMarking.size - 1), 1.0F * pointRB.y)//右下角
            pathBrokenLineLeft.lineTo(1.0F * pointLT.x, 1.0F * pointRB.y)//左下角
            pathBrokenLineLeft.lineTo(
                1.0F * pointLT.x,
                pointRB.y - chartHeight * (brokenLineLeft[0] / 100F)
            )//左上角
        }

        // Vertical gradient from the series color at the top edge to transparent at the bottom
        // edge. x is 0 at both ends, so the shade varies only with y.
        paintBrokenLineLeft.apply {
            style = Paint.Style.FILL
            shader = LinearGradient(
                0F,
                pointLT.y * 1.0F,
                0F,
                pointRB.y * 1.0F,
                colorLeft,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
        }

        // Closes the right series into an area the same way as the left one.
        if (brokenLineRight.isNotEmpty()) {
            pathBrokenLineRight.lineTo(1.0F * pointLT.x + abscissaWidth * (abscissaMarking.size - 1), 1.0F * pointRB.y)//右下角
            pathBrokenLineRight.lineTo(1.0F * pointLT.x, 1.0F * pointRB.y)//左下角
            pathBrokenLineRight.lineTo(
                1.0F * pointLT.x,
                pointRB.y - chartHeight * (brokenLineRight[0] / 100F)
            )//左上角
        }
        paintBrokenLineRight.apply {
            style = Paint.Style.FILL
            shader = LinearGradient(0F, pointLT.y * 1.0F, 0F, pointRB.y * 1.0F,
                colorRight, Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
        }

        // Fill pass over the closed areas. An empty series leaves its path empty, so nothing is
        // filled for it.
        canvas.drawPath(pathBrokenLineLeft, paintBrokenLineLeft)
        canvas.drawPath(pathBrokenLineRight, paintBrokenLineRight)
    }

    /** 画背景中的方格**/
    private fun drawChartLine(canvas: Canvas) {
        // Vertical lines, one per x label. The first one, on the left edge, uses the axis color
        // and the others the grid color. The color is set on every iteration because the paint is
        // shared across lines.
        for (indices in abscissaMarking.indices) {
            if (indices == 0) {
                paintChartLine.color = colorCoordinateAxis

            } else {
                paintChartLine.color = colorChartLine
            }
            canvas.drawLine(
                pointLT.x + abscissaWidth * indices,
                1.0f * pointLT.y,
                pointLT.x + abscissaWidth * indices,
                1.0f * pointRB.y,
                paintChartLine
            )
        }
        // Horizontal lines from top to bottom. Only the last one, on the bottom edge, uses the
        // axis color.
        for (indices in ordinateMarking.indices) {
            if (indices == ordinateMarking.size - 1) {
                paintChartLine.color = colorCoordinateAxis
            } else {
                paintChartLine.color = colorChartLine
            }
            canvas.drawLine(
                1.0f * pointLT.x,
                pointLT.y + ordinateWidth * indices,
                1.0f * pointRB.x,
                pointLT.y + ordinateWidth * indices,
                paintChartLine
            )
        }
    }

    /**
     * 画背景
     */
    private fun drawChartBackground(canvas: Canvas) {
        // Plot-area fill, built from the current corners on every frame.
        canvas.drawRect(Rect(pointLT.x, pointLT.y, pointRB.x, pointRB.y), paintChartBackground)
        val width = bitmap.width
        val height = bitmap.height
        val src = Rect(0, 0, width, height)
        // The whole bitmap is stretched into the top-left of the plot. It ends 0.3 column short of
        // the right edge and 3.2 rows below the top.
        val dst =
            RectF(
                1f * pointLT.x,
                1f * pointLT.y,
                pointRB.x - abscissaWidth * 0.3F,
                (pointLT.y + ordinateWidth * 3.2F)
            )
        canvas.drawBitmap(bitmap, src, dst, paintBitmap)
        // The stacked column is placed from the view's right edge, not the plot's. Segments are
        // stacked downward from the plot's top edge, each starting where the previous one ended.
        if (showColumnMarking) {
            var height = 0F;
            for (i: Int in columnMarkingValue.indices) {
                val value = columnMarkingValue[i]
                // The value text must parse as an Int, or toInt throws. With ordinateWidth 85.7, a
                // value of 20 gives a segment 171.4 px tall.
                val heightPercentage =
                    ((value.toString().toInt()) / 10F) * ordinateWidth
                // columnMarkingColor needs an entry for every value index, and each entry must be
                // a string parseColor accepts, or drawing throws.
                paintColumnMarking.color = Color.parseColor(columnMarkingColor[i].toString())

                // The first and last segments are built with createCornerPath, each passing
                // columnMarkingWidth in alternate argument slots. Middle segments use
                // drawRoundRect instead. With a single value, only this first branch runs.
                if (i == 0) {
                    canvas.drawPath(
                        createCornerPath(
                            RectF(
                                _width - columnMarkingPaddingRight - columnMarkingWidth,
                                pointLT.y + height,
                                _width - columnMarkingPaddingRight,
                                pointLT.y + height + heightPercentage
                            ), columnMarkingWidth,
                            0F,
                            columnMarkingWidth,
                            0F
                        ), paintColumnMarking
                    )
                } else {
                    if (i == columnMarkingValue.size - 1) {
                        canvas.drawPath(
                            createCornerPath(
                                RectF(
                                    _width - columnMarkingPaddingRight - columnMarkingWidth,
                                    pointLT.y + height,
                                    _width - columnMarkingPaddingRight,
                                    pointLT.y + height + heightPercentage,
                                ), 0F,
                                columnMarkingWidth,
                                0F,
                                columnMarkingWidth
                            ), paintColumnMarking
                        )
                    } else {
                        canvas.drawRoundRect(
                            _width - columnMarkingPaddingRight - columnMarkingWidth,
                            pointLT.y + height,
                            _width - columnMarkingPaddingRight,
                            pointLT.y + height + heightPercentage,
                            0.0F,
                            columnMarkingWidth / 2.0F,
                            paintColumnMarking
                        )
                    }
                }
                // Running offset so the next segment starts at this one's bottom edge.
                height += heightPercentage
            }

        }
    }

    /**
     * Copies the values into the internal list, so later changes to the caller's list do not reach
     * the chart, then invalidate schedules onDraw. Pass one value per x label on the scale where
     * 70 reaches the top edge; an empty list hides the series.
     */
    fun setBrokenLineLeft(floats: List<Float>) {
        brokenLineLeft.clear()
        brokenLineLeft.addAll(floats)
        invalidate()
    }

    /**
     * Same contract as setBrokenLineLeft, for the right-ear series.
     */
    fun setBrokenLineRight(floats: List<Float>) {
        brokenLineRight.clear()
        brokenLineRight.addAll(floats)
        invalidate()
    }
}
