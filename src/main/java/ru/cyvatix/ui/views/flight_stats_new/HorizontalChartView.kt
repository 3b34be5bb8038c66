/*
 * Draws a horizontal bar split into coloured segments sized by the fractions in `parts`, with a
 * percentage label above each segment. Segments are painted into one offscreen bitmap and a
 * rounded stroke into a mask bitmap, and `onDraw` combines them with DST_IN so the bar shows only
 * where the stroke reaches, with round ends. The bitmaps and their canvases exist only after a
 * layout pass that changes the bounds, so data set earlier is drawn once layout happens. The
 * appearance animator drives `fraction`: each frame lengthens the mask, and `onDraw` fades in each
 * label once the bar has reached its segment, reporting it to the bound legend. Call `bindLegend`
 * before setting `legendItems`, because the setter builds legend views only when a legend is
 * bound.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import ru.cyvatix.base.R

class HorizontalChartView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {

    /**
     * Sizes are converted from dp to pixels once and truncated to whole pixels.
     */
    private val chartHeight: Int = (CHART_HEIGHT * resources.displayMetrics.density).toInt()
    private val chartDividerWidth: Int = (CHART_DIVIDER_WIDTH * resources.displayMetrics.density).toInt()
    private val labelTextSize: Int = (LABEL_TEXT_SIZE * resources.displayMetrics.density).toInt()
    private val labelMargin: Int = (LABEL_MARGIN * resources.displayMetrics.density).toInt()
    /**
     * Colours are picked by segment or legend index, so at most four parts or legend items can be
     * drawn before an index is out of range.
     */
    private val colors: List<Int> = listOf(
        0xff2BD083.toInt(),
        0xffBB63EC.toInt(),
        0xffFC6A83.toInt(),
        0xffF8AD85.toInt()
    )

    private lateinit var chartPaint: Paint
    private lateinit var chartMaskPaint: Paint
    private val chartResultPaint: Paint
    private val labelTextPaint: Paint

    /**
     * These stay null until `initChart` runs, and every drawing step uses safe calls, so nothing
     * is drawn before the first layout.
     */
    private var chartBitmap: Bitmap? = null
    private var chartMaskBitmap: Bitmap? = null
    private var chartResultBitmap: Bitmap? = null

    private var chartCanvas: Canvas? = null
    private var chartMaskCanvas: Canvas? = null
    private var chartResultCanvas: Canvas? = null

    private var legend: ChartLegend? = null

    /**
     * Holds one label per entry of `parts`, by the same index; `onDraw` reads it by the segment
     * index.
     */
    private val labels: MutableList<Label> = mutableListOf()
    private var labelSizeRect = Rect()

    /**
     * Each assignment repaints both bitmaps and rebuilds the labels, so their fade-in state
     * resets.
     */
    var parts: List<Float> = emptyList()
        set(value) {
            field = value
            update()
        }

    /**
     * When no legend is bound yet, the items are only stored and the legend is not built.
     */
    var legendItems: List<LegendItem> = emptyList()
        set(value) {
            field = value
            legend?.let(::createLegendItems)
        }

    /**
     * Share of the bar width that is revealed, from 0 to 1; the small start value means the first
     * label is drawn before any animation.
     */
    private var fraction: Float = 0.01f

    init {
        chartPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }

        chartMaskPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = chartHeight.toFloat()
        }

        chartResultPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            isAntiAlias = true
            isDither = true
        }

        labelTextPaint = Paint().apply {
            isAntiAlias = true
            textSize = labelTextSize.toFloat()
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        // Label height is measured once from a sample string; it sizes the view height and is the
        // text baseline.
        labelTextPaint.getTextBounds("88%", 0, 3, labelSizeRect)
    }

    fun setData(values: List<Float>) {
        parts = values
        update()
    }

    fun bindLegend(legend: ChartLegend) {
        this.legend = legend
    }

    /**
     * Returns the animator without starting it. The mask is drawn over without being cleared, so
     * each longer stroke covers the previous one.
     */
    fun createAppearanceAnimator() = ValueAnimator.ofFloat(0f, 1f)
        .apply {
            addUpdateListener {
                fraction = it.animatedValue as Float

                updateMaskBitmap()
                postInvalidateOnAnimation()
            }
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired height stacks bar, margin and label height; at density 2 with a 15 px label, 40
        // + 16 + 15 = 71.
        val desired = chartHeight + labelMargin + labelSizeRect.height()

        // Only an EXACTLY spec overrides the desired height; AT_MOST and UNSPECIFIED both use it,
        // even if it exceeds the limit.
        var measuredHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> desired
        }

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // New bitmaps are created only when the bounds change; `update` then repaints them and
        // resets the labels.
        if (changed) {
            initChart()
            if (parts.isNotEmpty()) {
                update()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The result bitmap is cleared, filled with the segments, and then masked: DST_IN keeps
        // segment pixels only where the stroke is opaque.
        chartResultCanvas?.apply {
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawBitmap(chartBitmap, 0f, 0f, null)
            drawBitmap(chartMaskBitmap, 0f, 0f, chartResultPaint)
        }

        chartResultBitmap?.let {
            // The bar sits at the bottom of the view, with the labels in the space above it.
            canvas.drawBitmap(it, 0f, (height - chartHeight).toFloat(), null)
        }

        var currentLeft = 0f
        var maxCurrentValue = 0f
        parts.forEachIndexed { index, value ->
            if (maxCurrentValue > fraction) {
                return@forEachIndexed
            }

            val label = labels[index]

            labelTextPaint.apply {
                color = colors[index]
                alpha = label.alpha
            }

            // A label fades in and is reported to the legend only the first time it is reached.
            if (!label.visible) {
                showLabel(label)
                legend?.showLabel(index)
            }

            // This is the horizontal centre of the segment; with width 300, value 0.4 and a start
            // of 60, it is 120.
            val labelCenterX = (width * value) / 2 + currentLeft
            val textWidth = labelTextPaint.measureText(label.text)
            // Because the text is centred, this check leaves half a text width to spare; labels
            // near the right edge are not drawn.
            if (labelCenterX + textWidth < width) {
                canvas.drawText(
                    label.text,
                    labelCenterX,
                    labelSizeRect.height().toFloat(),
                    labelTextPaint
                )
            }
            currentLeft += (width * value)
            maxCurrentValue += value
        }
    }

    private fun update() {
        updateChartBitmap()
        updateMaskBitmap()

        initLabels()
    }

    /**
     * All three bitmaps share the view width and the bar height, so they line up when drawn at
     * 0,0.
     */
    private fun initChart() {
        chartBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
        chartMaskBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
        chartResultBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)

        chartCanvas = Canvas(chartBitmap)
        chartMaskCanvas = Canvas(chartMaskBitmap)
        chartResultCanvas = Canvas(chartResultBitmap)
    }

    private fun updateChartBitmap() =
        chartCanvas?.apply {
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            var currentLeft = 0f
            var maxCurrentValue = 0f
            parts.forEachIndexed { index, value ->
                chartPaint.color = colors[index]

                // The 0.999 threshold allows for float error in the running sum. With width 300
                // and parts 0.5 and 0.5 at density 1, the rectangles span 0–149 and 150–300.
                maxCurrentValue += value
                // Every segment except the last leaves a divider gap on its right side
                val currentRight = if (maxCurrentValue < 0.999f) {
                    (width * value + currentLeft) - chartDividerWidth
                } else {
                    width * value + currentLeft
                }
                drawRect(currentLeft, 0f, currentRight, height.toFloat(), chartPaint)
                currentLeft += width * value
            }
        }

    // Rounded stroke that reveals the chart up to the current animation fraction
    private fun updateMaskBitmap() =
        chartMaskCanvas?.apply {
            // Both ends are inset by half the bar height. With width 300 and bar height 40, fraction
            // 1 draws from 20 to 280.
            val strokeLength = width - chartHeight
            val startOffset = chartHeight / 2f
            val endOffset = startOffset + (strokeLength * fraction)
            drawLine(startOffset, startOffset, endOffset, startOffset, chartMaskPaint)
        }

    /**
     * `visible` is set before the fade starts, so later frames do not start a second animator; the
     * alpha rises from 0 to 255 over 150 ms.
     */
    private fun showLabel(label: Label) {
        label.visible = true
        ValueAnimator.ofInt(0, 255).apply {
            addUpdateListener {
                label.alpha = it.animatedValue as Int
                postInvalidateOnAnimation()
            }
            duration = 150
            start()
        }
    }

    /**
     * Replaces all legend views with one inflated label per item, tinted with the colour of the
     * segment at the same index.
     */
    private fun createLegendItems(legend: ChartLegend) {
        with(legend) {
            removeAllLabels()
            legendItems.mapIndexed { index, legendItem ->
                (inflateLabel(R.layout.label_view) as ChartLabelView).apply {
                    setData(colors[index], legendItem.title, legendItem.subtitle)
                }
            }.forEach(::addLabelView)
        }
    }

    private fun initLabels() {
        labels.clear()
        // Percentages are rounded to whole numbers, so 0.456 becomes "46%"; each new label starts
        // hidden with alpha 0.
        parts.forEach { value -> labels.add(Label("${Math.round(value * 100)}%")) }
    }

    class LegendItem(val title: String, val subtitle: String?)

    private class Label(val text: String, var alpha: Int = 0, var visible: Boolean = false)

    companion object {
        private const val CHART_DIVIDER_WIDTH = 1
        private const val CHART_HEIGHT = 20
        private const val LABEL_TEXT_SIZE = 12
        private const val LABEL_MARGIN = 8
    }
}
