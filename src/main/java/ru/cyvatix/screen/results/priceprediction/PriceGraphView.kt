/*
 * Renders dated prices as a smoothed line chart with a shaded area under it and a marker on the
 * last point. In the full style it also draws price grid lines, three date labels and a bubble
 * with today's price. Setting prices computes a padded min/max range, and layout computes the
 * drawable area. Both then call update, which derives scales, gradients, paths and the bubble
 * bounds in that order, so onDraw only replays prepared objects. Paths use graph coordinates and
 * are drawn after shifting the canvas by the left and top padding, while grid lines and the bubble
 * use view coordinates. The compact style, read from XML attributes, shrinks the padding and drops
 * labels, grid and bubble.
 */
package ru.cyvatix.screen.results.priceprediction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.NinePatchDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.ixdelia.ui.utils.getColor

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ru.cyvatix.api.subscriptions.objects.PriceGraphItem
import ru.cyvatix.base.R
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.TypefaceUtils
import ru.cyvatix.utils.extentions.toPx

/**
 * Draws a price graph with a marker at the last point and a bubble with the current price.
 */
class PriceGraphView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private companion object {

        /**
         * Number of date labels. Only used to index the last label when deciding whether to skip
         * the middle one.
         */
        const val X_LABELS_COUNT = 3

        /**
         * Used when the y_labels_count attribute is absent.
         */
        const val Y_LABELS_DEFAULT_COUNT = 4

        const val CURRENT_PRICE_TEXT_SIZE = 11
    }

    var colorScheme: ColorScheme = ColorScheme.RED
        set(colorScheme) {
            field = colorScheme
            graphActiveLinePaint.color = getColor(colorScheme.color())
            currPriceTextPaint.color = getColor(colorScheme.color())
            markerBitmap = BitmapFactory.decodeResource(resources, colorScheme.marker())
            initGradientShaders()
            postInvalidate()
        }

    var prices: List<PriceGraphItem> = emptyList()
        set(ps) {
            field = ps
            todayPriceIndex = Math.max(0, ps.indexOfFirst { it.date == today })
            calculateExtremums(ps.map { it.value })
            update()
            postInvalidate()
        }

    private val graphActiveLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = toPx(1)
        isAntiAlias = true
    }

    /**
     * Thin paint for the horizontal grid lines behind the graph.
     */
    private val activeGraphBgPaint = Paint().apply {
        color = this@PriceGraphView.getColor(R.color.gray_E5E5E5)
        strokeWidth = toPx(1) / 2f
        isAntiAlias = true
    }

    private val graphInactiveLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = toPx(1)
        color = this@PriceGraphView.getColor(R.color.gray_DEDEDE)
        isAntiAlias = true
    }

    /**
     * Shared by the grid price labels and the date labels.
     */
    private val textPaint = TextPaint().apply {
        color = this@PriceGraphView.getColor(R.color.gray_A8A8A8)
        textSize = toPx(11)
        isAntiAlias = true
    }

    private val currPriceTextPaint = TextPaint().apply {
        textSize = toPx(CURRENT_PRICE_TEXT_SIZE)
        typeface = TypefaceUtils.getMediumTypeface(context)
        isAntiAlias = true
    }

    private val activeGradientPaint = Paint()
    private val inactiveGradientPaint = Paint()

    /**
     * Read in buildPaths, so changing it takes effect only on the next update from a prices change
     * or layout.
     */
    var type = Type.PREDICTION
    private var todayPriceIndex = 0
    private lateinit var markerBitmap: Bitmap
    private lateinit var priceBubble: NinePatchDrawable

    private val priceTextMargin = toPx(4)
    private val dateTextMargin = toPx(8)
    private val markerShadowPadding = toPx(1)

    private val activeLinePath = Path()
    private val activeGradientPath = Path()
    private val inactiveLinePath = Path()
    private val inactiveGradientPath = Path()

    private var graphHeight = 0f
    private var graphWidth = 0f
    /**
     * Scratch rectangle reused by several measuring methods. Each overwrites it before reading it.
     */
    private val textBounds = Rect()

    /**
     * Compared as a string with each item's date to find today's point.
     */
    private val today = DateUtils.parseDateToString(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), Calendar.getInstance().time)

    /**
     * Padded display range from calculateExtremums, not the raw data extremes.
     */
    private var maxValue = 0L
    private var minValue = 0L
    /**
     * Pixels per price unit, so a value maps to y = graphHeight - (value - minValue) * yScale.
     */
    private var yScale: Float = 0.toFloat()
    /**
     * Horizontal distance between neighbouring points in pixels.
     */
    private var xStep: Float = 0.toFloat()

    /**
     * Amount the bubble text is lifted. It is non-zero only for the bubble placed above the point.
     */
    private var bubbleTextPadding: Float = 0.0f

    private val useCompactStyle: Boolean
    private val yLabelsCount: Int

    init {
        // The setter runs here and reads the paints and range fields, so those must stay declared
        // above this block.
        colorScheme = ColorScheme.RED
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.PriceGraphView, 0, 0)
        useCompactStyle = attributes.getBoolean(R.styleable.PriceGraphView_compact, false)
        yLabelsCount = attributes.getInt(R.styleable.PriceGraphView_y_labels_count, Y_LABELS_DEFAULT_COUNT)
        attributes.recycle()
    }

    /**
     * Declared after init because they read useCompactStyle, which is assigned there. Moving them
     * above init would make them see false.
     */
    private val graphPaddingLeft = toPx(if (useCompactStyle) 6 else 72)
    private val graphPaddingRight = toPx(if (useCompactStyle) 6 else 6)
    private val graphPaddingBottom = toPx(if (useCompactStyle) 6 else 20)
    private val graphPaddingTop = toPx(if (useCompactStyle) 6 else 8)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Sizes are clamped at 0. calculateValues then skips a view with no room.
            graphHeight = Math.max(height - graphPaddingBottom - graphPaddingTop, 0f)
            graphWidth = Math.max(width - graphPaddingLeft - graphPaddingRight, 0f)
            update()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!useCompactStyle) {
            // Grid is drawn before the empty check, so it shows even without prices.
            drawYLayers(canvas)
        }

        if (prices.isEmpty()) return

        with(canvas) {
            save()
            // Moves the origin to the top-left of the graph area, where the precomputed paths and
            // marker coordinates start.
            translate(graphPaddingLeft.toFloat(), graphPaddingTop.toFloat())
            drawPath(activeLinePath, graphActiveLinePaint)
            drawPath(activeGradientPath, activeGradientPaint)
            drawPath(inactiveLinePath, graphInactiveLinePaint)
            drawPath(inactiveGradientPath, inactiveGradientPaint)

            if (!useCompactStyle) {
                drawDateText(this)
            }

            // The marker uses the last point.
            val markerIndex = prices.size - 1
            // Centres the bitmap on the last point. The y offset also moves it down by
            // markerShadowPadding.
            val xMarker = markerIndex * xStep - markerBitmap.width / 2
            val yMarker = graphHeight - (prices[markerIndex].value - minValue) * yScale - markerBitmap.height / 2 + markerShadowPadding
            drawBitmap(markerBitmap, xMarker, yMarker, null)

            restore()
        }

        if (!useCompactStyle) {
            // Drawn after restore because the bubble bounds already include the padding.
            drawCurrentPriceBubble(canvas)
        }
    }

    private fun update() {
        // Order matters: shaders, paths and the bubble all read yScale and xStep computed first.
        calculateValues()
        initGradientShaders()
        buildPaths()
        initCurrentPriceBubble()
    }

    private fun calculateValues() {
        // Keeps the previous scales until the view has a positive drawable area.
        if (graphHeight <= 0 || graphWidth <= 0) return
        // Flat data gives 0, which draws every point on the bottom edge.
        yScale = if (maxValue == minValue) 0f else graphHeight / (maxValue - minValue)
        // The first point is at x=0 and the last at graphWidth. For example, 5 prices over 200px
        // give a step of 50. With fewer than two prices the step is 0.
        xStep = if (prices.size > 1) graphWidth / (prices.size - 1) else 0f
    }

    /**
     * Pads the range so a flat or nearly flat series does not fill the whole height. Single value
     * 100: min and max are equal, half the average (50) is applied, giving 50..150. Values 100 and
     * 102: average 101, and the difference 2 is below 5% of it (5.05). newDiff is 2/0.05 - 2 = 38
     * and borderDiff is 19, so min becomes 81 and max becomes 121. The lower bound never goes
     * below 0.
     */
    private fun calculateExtremums(values: List<Long>) {
        minValue = values.minOrNull() ?: 0
        maxValue = values.maxOrNull() ?: 0
        val avg = values.average()
        if (minValue == maxValue) {
            val value = (avg / 2).toLong()
            minValue -= value
            maxValue += value
        }
        val diff = maxValue - minValue
        if (diff < avg * 0.05f) {
            val newDiff = diff / 0.05f - diff
            val borderDiff = (newDiff / 2).toLong()
            minValue = Math.max(0L, minValue - borderDiff)
            maxValue += if (minValue - borderDiff < 0) newDiff.toLong() - minValue else borderDiff
        }
    }

    private fun buildPaths() {
        resetPaths()

        if (prices.isEmpty()) return

        // Maps each price to graph coordinates, with higher prices higher on screen.
        val graphPoints = prices.mapIndexed { i, v ->
            val x = i * xStep
            val y = graphHeight - (v.value - minValue) * yScale
            PointF(x, y)
        }

        // PREDICTION draws the whole series as active. HISTORY draws up to and including today as
        // active and the rest as inactive. Both segments start at today's point so they join.
        if (type == Type.PREDICTION) {
            buildPath(graphPoints, 0, graphPoints.size, activeLinePath, activeGradientPath)
        } else {
            buildPath(graphPoints, 0, todayPriceIndex + 1, activeLinePath, activeGradientPath)
            buildPath(graphPoints, todayPriceIndex, graphPoints.size, inactiveLinePath, inactiveGradientPath)
        }
    }

    /**
     * Smooths the points from start up to, but not including, end. Each step curves to the
     * midpoint between two points, using the earlier point as the control. A final straight
     * segment reaches the last point. The gradient path is closed down to the bottom edge so it
     * fills the area under the line.
     */
    private fun buildPath(graphPoints: List<PointF>, start: Int, end: Int, linePath: Path, gradientPath: Path) {
        gradientPath.moveTo(graphPoints[start].x, graphHeight)
        gradientPath.lineTo(graphPoints[start].x, graphHeight - (prices[start].value - minValue) * yScale)
        linePath.moveTo(graphPoints[start].x, graphHeight - (prices[start].value - minValue) * yScale)

        for (i in start + 1 until end) {
            val prevPoint = graphPoints[i - 1]
            val point = graphPoints[i]
            // Both paths get the same curve so the fill's top edge matches the line.
            gradientPath.quadTo(prevPoint.x, prevPoint.y, (point.x + prevPoint.x) / 2f, (point.y + prevPoint.y) / 2)
            linePath.quadTo(prevPoint.x, prevPoint.y, (point.x + prevPoint.x) / 2f, (point.y + prevPoint.y) / 2)
        }
        gradientPath.lineTo(graphPoints[end - 1].x, graphPoints[end - 1].y)
        gradientPath.lineTo(graphPoints[end - 1].x, graphHeight)
        gradientPath.close()
        linePath.lineTo(graphPoints[end - 1].x, graphPoints[end - 1].y)
    }

    private fun resetPaths() {
        activeLinePath.reset()
        activeGradientPath.reset()
        inactiveLinePath.reset()
        inactiveGradientPath.reset()
    }

    private fun initGradientShaders() {
        // The y of maxValue, which is 0 once yScale is set, so the fade runs from the top of the
        // data range to the bottom edge.
        val startColor = graphHeight - (maxValue - minValue) * yScale

        activeGradientPaint.shader = LinearGradient(
                0f,
                startColor,
                0f,
                graphHeight,
                getColor(colorScheme.gradientColor()),
                Color.TRANSPARENT,
                Shader.TileMode.MIRROR
        )
        inactiveGradientPaint.shader = LinearGradient(
                0f,
                startColor,
                0f,
                graphHeight,
                getColor(R.color.price_graph_inactive_color),
                Color.TRANSPARENT,
                Shader.TileMode.MIRROR
        )
    }

    /**
     * Computes the bubble bounds once per update so drawing only needs to place the text.
     */
    private fun initCurrentPriceBubble() {
        if (prices.isEmpty()) return

        val text = PriceUtil.formatPriceWithCurrency(prices[todayPriceIndex].value, 1)
        currPriceTextPaint.getTextBounds(text, 0, text.length, textBounds)

        // Today's point in view coordinates, adding the padding that onDraw applies by translation
        // for the paths.
        val centerX = graphPaddingLeft + todayPriceIndex * xStep
        val centerY = graphHeight - (prices[todayPriceIndex].value - minValue) * yScale + graphPaddingTop

        val paddingLeft = toPx(8)
        val paddingRight = toPx(8)
        val bubbleWidth = textBounds.width() + paddingLeft + paddingRight

        // If a bubble of this width still fits to the right of the point, it is centred above the
        // point with a 32px pin. Otherwise a 27px pin is placed left of the point and centred
        // vertically. For example, with centerX 300, bubbleWidth 60 and a right limit of 340, 360
        // exceeds 340, so the bubble spans 236..296.
        if (centerX + bubbleWidth <= width - graphPaddingRight) {
            val bubbleHeight = toPx(32)
            val bubbleLeftOffset = centerX - bubbleWidth / 2
            val bubbleTopOffset = centerY - bubbleHeight - toPx(4)
            priceBubble = ResourcesCompat.getDrawable(resources, R.drawable.pin_price, null) as NinePatchDrawable
            priceBubble.bounds = Rect(
                    bubbleLeftOffset.toInt(),
                    Math.max(0, bubbleTopOffset.toInt()),
                    (bubbleLeftOffset + bubbleWidth).toInt(),
                    (bubbleTopOffset + bubbleHeight).toInt()
            )
            bubbleTextPadding = toPx(3f)
        } else {
            val bubbleHeight = toPx(27)
            val bubbleLeftOffset = centerX - bubbleWidth - toPx(4)
            val bubbleTopOffset = centerY - bubbleHeight / 2
            priceBubble = ResourcesCompat.getDrawable(resources, R.drawable.pin_price2, null) as NinePatchDrawable
            priceBubble.bounds = Rect(
                    bubbleLeftOffset.toInt(),
                    Math.max(0, bubbleTopOffset.toInt()),
                    (bubbleLeftOffset + bubbleWidth).toInt(),
                    (bubbleTopOffset + bubbleHeight).toInt()
            )
            bubbleTextPadding = 0f
        }
    }

    private fun drawYLayers(canvas: Canvas) {
        // Integer division. For a 81..121 range and 4 labels, the step is 10, labelling 81, 91,
        // 101 and 111. No line is drawn at maxValue itself.
        val priceStep = (maxValue - minValue) / yLabelsCount

        for (i in 0 until yLabelsCount) {
            val y = graphHeight - yScale * priceStep * i + graphPaddingTop
            val text = PriceUtil.formatPriceWithCurrency(minValue + i * priceStep, 1)
            canvas.drawLine(0f, y, width.toFloat() - graphPaddingRight, y, activeGraphBgPaint)
            // The label sits in the left padding just above its line.
            canvas.drawText(text, 0f, y - priceTextMargin, textPaint)
        }
    }

    private fun drawDateText(canvas: Canvas) {
        // Uses the first, middle (size / 2) and last dates. With a single price all three are the
        // same item.
        val labels = listOf(
                prices.first().date,
                prices[prices.size / 2].date,
                prices.last().date)

        labels.forEachIndexed { i, label ->
            val text = DateUtils.convertDateFromTo(label, "yyyy-MM-dd", "dd.MM")
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // The first label is centred on the first point, the middle label on the graph centre,
            // and the last is right-aligned to the graph edge.
            val x: Float = when (i) {
                0 -> -textBounds.width() / 2f
                1 -> graphWidth / 2f - textBounds.width() / 2f
                else -> graphWidth - textBounds.width() - toPx(1)
            }

            /*
             * Don't draw middle label if same days
             */
            if (i != 1 || labels[i] != labels[X_LABELS_COUNT - 1]) {
                canvas.drawText(text, x, graphHeight + textBounds.height() + dateTextMargin, textPaint)
            }
        }
    }

    /**
     * Uses the bounds set in initCurrentPriceBubble. onDraw calls it only when prices are not
     * empty, so the bubble has been set up.
     */
    private fun drawCurrentPriceBubble(canvas: Canvas) {
        val text = PriceUtil.formatPriceWithCurrency(prices[todayPriceIndex].value, 1)
        currPriceTextPaint.getTextBounds(text, 0, text.length, textBounds)
        val centerX = priceBubble.bounds.centerX()
        val centerY = priceBubble.bounds.centerY()
        priceBubble.draw(canvas)
        canvas.drawText(
            text,
            centerX - textBounds.width() / 2f,
            centerY + (textBounds.height() / 2f) - bubbleTextPadding,
            currPriceTextPaint
        )
    }

    /**
     * Each scheme supplies the line and text colour, the fill colour at the top of the fade, and
     * the marker drawable.
     */
    enum class ColorScheme {
        GREEN {
            override fun color() = R.color.green_00C252
            override fun gradientColor() = R.color.green_00C252_20_opacity
            override fun marker() = R.drawable.price_graph_marker_green
        },
        RED {
            override fun color() = R.color.red_FF4056
            override fun gradientColor() = R.color.red_FF4056_20_opacity
            override fun marker() = R.drawable.price_graph_marker_red
        },
        BLUE {
            override fun color() = R.color.primary
            override fun gradientColor() = R.color.accent_20_opacity
            override fun marker() = R.drawable.price_graph_marker_blue
        };

        @ColorRes
        abstract fun color(): Int

        @ColorRes
        abstract fun gradientColor(): Int

        @DrawableRes
        abstract fun marker(): Int
    }

    enum class Type {
        PREDICTION, HISTORY
    }
}
