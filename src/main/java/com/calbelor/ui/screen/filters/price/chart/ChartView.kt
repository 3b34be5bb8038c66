/*
 * Draws a price distribution as a line or as a smoothed filled area, and tints the selected
 * horizontal range with a selection color. Raw points from setData or setDataAnimated are scaled
 * to view pixels by normalizeDataSet. onDraw then renders that scaled list with paints whose
 * bitmap shaders hold the selection bands. setSelection and onSizeChanged drop the shaders so that
 * onDraw rebuilds them, and onSizeChanged also rescales the raw points. One ValueAnimator is
 * reused for every animated change and is finished before new data is stored.
 */
package com.calbelor.ui.screen.filters.price.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.isRtl
import java.util.Arrays
import java.util.LinkedList
import kotlin.math.max

class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

  /**
   * Raw points as given, kept so they can be rescaled when the view size changes.
   */
  private var dataSet = emptyList<PointF>()
  /**
   * Points in view pixels that onDraw draws; each animation frame replaces this list.
   */
  private var normalizedDataSet = emptyList<PointF>()

  private val linePaint = Paint(ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
  private val backPaint = Paint(ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  private val chartPath = Path()

  /**
   * Reused animator producing a fraction from 0 to 1; each call attaches its own listener, and
   * finish clears it.
   */
  private val dataSetAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    interpolator = LinearInterpolator()
  }

  private val bgColor: Int
  private val bottomValueOffset: Int
  private val lineColor: Int
  private val selectionColor: Int
  private val selectionLineColor: Int
  private val smoothingType: Int
  private val chartTopPadding: Int

  /**
   * Selection bounds as fractions of the view width, from 0 to 1.
   */
  private var selectionLeft = 0.0
  private var selectionRight = 1.0

  init {
    val arr = context.obtainStyledAttributes(attrs, R.styleable.ChartView)
    bgColor = arr.getColor(R.styleable.ChartView_backgroundColor, Color.GRAY)
    bottomValueOffset = arr.getDimensionPixelSize(R.styleable.ChartView_bottomOffset, 2)
    lineColor = arr.getColor(R.styleable.ChartView_lineColor, Color.GREEN)
    linePaint.strokeWidth = arr.getDimensionPixelSize(R.styleable.ChartView_lineWidth, 2).toFloat()
    // Equal to the stroke width, so the topmost point keeps its whole stroke inside the view.
    chartTopPadding = linePaint.strokeWidth.toInt()
    // Both selection colors come from the same attribute, with alpha 0x1A for the fill and 0x4D
    // for the line.
    selectionColor = ColorUtils.setAlphaComponent(
      arr.getColor(R.styleable.ChartView_baseSelectionColor, Color.GREEN), 0x1A
    )
    selectionLineColor = ColorUtils.setAlphaComponent(
      arr.getColor(R.styleable.ChartView_baseSelectionColor, Color.GREEN), 0x4D
    )
    selectionLeft = arr.getFloat(R.styleable.ChartView_left, 0f).toDouble()
    selectionRight = arr.getFloat(R.styleable.ChartView_right, 1f).toDouble()
    smoothingType = arr.getInt(R.styleable.ChartView_smoothing, 1)
    arr.recycle()

    // Sample points so the layout editor preview shows a chart.
    if (isInEditMode) {
      setData(
        listOf(
          PointF(0f, 0f),
          PointF(1f, 5f),
          PointF(2f, 3f),
          PointF(3f, 3f),
          PointF(4f, 7f),
          PointF(5f, 2f),
          PointF(6f, 1f),
          PointF(7f, 0f)
        )
      )
    }

    // Mirrors the view horizontally for right-to-left layouts, so the first data point appears on
    // the right.
    if (isRtl()) {
      rotationY = 180f
    }
  }

  fun setData(dataSet: List<PointF>) {
    // Ending the animator first matters: end pushes a final frame into normalizedDataSet, which
    // would otherwise overwrite the value set here.
    dataSetAnimator.finish()
    normalizedDataSet = normalizeDataSet(dataSet, dataSet.size)
    this.dataSet = dataSet
    invalidate()
  }

  fun setDataAnimated(dataSet: List<PointF>) {
    // Only lists of equal length are interpolated point by point; any other change is applied
    // without animation.
    if (dataSet.size != this.dataSet.size) {
      setData(dataSet)
      return
    }
    dataSetAnimator.finish()
    // Starts from the previous raw data rather than a half-finished frame, because finish has
    // already jumped that frame to its end; both sizes are equal here.
    val offDataSet = normalizeDataSet(this.dataSet, maxOf(this.dataSet.size, dataSet.size))
    val newDataSet = normalizeDataSet(dataSet, maxOf(this.dataSet.size, dataSet.size))

    // Each frame keeps the new x positions and blends y; for example, fraction 0.5 between y 80
    // and y 40 gives 60.
    dataSetAnimator.addUpdateListener {
      normalizedDataSet = createIntermediateDataSet(offDataSet, newDataSet, it.animatedFraction)
      invalidate()
    }
    dataSetAnimator.start()
    this.dataSet = dataSet
  }

  /**
   * Throws IllegalArgumentException unless 0 <= start <= end <= 1; an unchanged range causes no
   * redraw.
   */
  fun setSelection(range: ClosedFloatingPointRange<Double>) {
    require(
      range.start >= 0 && range.start <= 1 && range.endInclusive >= 0 && range.endInclusive <= 1 &&
          range.start <= range.endInclusive
    ) {
      "value must fall within the range [0, 1]"
    }

    if (selectionLeft != range.start || selectionRight != range.endInclusive) {
      selectionLeft = range.start
      selectionRight = range.endInclusive
      // Clearing the shaders makes onDraw rebuild them with the new band positions.
      backPaint.shader = null
      linePaint.shader = null
      invalidate()
    }
  }

  override fun onDraw(canvas: Canvas) {
    if (normalizedDataSet.isNotEmpty()) {
      // Shaders are built here rather than earlier because they need the laid-out width and
      // height.
      if (backPaint.shader == null) {
        backPaint.shader = createShader(bgColor, selectionColor)
      }
      if (linePaint.shader == null) {
        linePaint.shader = createShader(lineColor, selectionLineColor)
      }
      // 0 draws only the stroke, 1 draws a smoothed stroke plus a filled area, and other values
      // draw nothing.
      when (smoothingType) {
        0 -> drawLine(canvas)
        1 -> drawQuad(canvas)
      }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    normalizedDataSet = normalizeDataSet(dataSet, dataSet.size)
    // The shader bitmaps are sized to the view, so they are rebuilt for the new size.
    backPaint.shader = null
    linePaint.shader = null
    invalidate()
  }

  /**
   * Builds a texture of three vertical bands: base color, selection color between the selection
   * bounds, then base color again. For width 400 and selection 0.25 to 0.75, columns 0–99 and
   * 300–399 get color and columns 100–299 get colorSelection. CLAMP repeats the edge rows, so fill
   * below the texture height keeps the band colors.
   */
  fun createShader(color: Int, colorSelection: Int): Shader {
    val texWidth = width
    val texHeight = height - chartTopPadding

    val left = (width * selectionLeft).toInt()
    val right = (width * selectionRight).toInt()

    val tex = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888)
    drawRect(tex, 0, 0, left, color)
    drawRect(tex, left, 0, right - left, colorSelection)
    drawRect(tex, right, 0, width - right, color)

    return BitmapShader(tex, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
  }

  /**
   * Fills a strip of the given width, starting at column x and spanning the texture height.
   */
  private fun drawRect(tex: Bitmap, x: Int, y: Int, width: Int, color: Int) {
    val pixels = IntArray(width * (height - chartTopPadding))
    Arrays.fill(pixels, color)
    tex.setPixels(pixels, 0, width, x, y, width, height - chartTopPadding)
  }

  private fun drawLine(canvas: Canvas) {
    // Joins consecutive points with straight segments, stroked with no fill.
    val first = normalizedDataSet.first()
    chartPath.reset()
    chartPath.moveTo(first.x, first.y)
    (1 until normalizedDataSet.size)
      .map { normalizedDataSet[it] }
      .forEach {
        chartPath.lineTo(it.x, it.y)
      }
    canvas.drawPath(chartPath, linePaint)
  }

  private fun drawQuad(canvas: Canvas) {
    chartPath.reset()
    //bottom line
    chartPath.moveTo(0f, (height - chartTopPadding).toFloat())
    // The stroke therefore includes this rise from near the bottom-left corner up to the first
    // point.
    chartPath.lineTo(normalizedDataSet.first().x, normalizedDataSet.first().y)
    for (i in 1 until normalizedDataSet.size) {
      val p0 = normalizedDataSet[i - 1]
      val p1 = normalizedDataSet[i]
      // Each previous point is the control point, and the curve ends halfway to the next point;
      // for example, (0,100) then (100,50) gives a curve ending at (50,75). The lineTo after the
      // loop covers the last half segment.
      chartPath.quadTo(p0.x, p0.y, (p0.x + p1.x) / 2, (p0.y + p1.y) / 2)
    }
    val last = normalizedDataSet[normalizedDataSet.size - 1]
    chartPath.lineTo(last.x, last.y)
    // The path is stroked before it is closed, so the bottom edges added below get fill but no
    // line.
    canvas.drawPath(chartPath, linePaint)

    // Closes the fill along the bottom edge, where a value of 0 sits.
    val zeroY = height.toFloat()
    chartPath.lineTo(last.x, zeroY)
    chartPath.lineTo(0f, zeroY)
    canvas.drawPath(chartPath, backPaint)
  }

  private fun normalizeDataSet(
    rawDataSet: List<PointF>,
    size: Int
  ): List<PointF> {
    // After the loop, x_min holds the largest x, y_min the largest y and y_max the smallest y.
    var x_min = Float.MIN_VALUE
    var y_min = Float.MIN_VALUE
    var y_max = Float.MAX_VALUE

    val dataSetIsEmpty = rawDataSet.isEmpty()
    // Empty input yields createEmptyDataSet(size); with size equal to the list size, that list is
    // also empty, so onDraw draws nothing.
    val customDataSet = if (dataSetIsEmpty) createEmptyDataSet(size) else rawDataSet

    customDataSet.forEach {
      x_min = x_min.coerceAtLeast(it.x)
      y_min = y_min.coerceAtLeast(it.y)
      y_max = y_max.coerceAtMost(it.y)
    }
    val chartHeight = height

    return customDataSet.map {
      // Scales x so that the largest x lands on the right edge: with width 700 and largest x 7, x
      // 3 gives 300.
      val x = it.x * width / x_min
      // Zero values sit on the bottom edge, and equal y values all sit at chartTopPadding.
      // Otherwise the largest y maps to the top and smaller values lower, never above
      // chartTopPadding. With height 100, padding 2, offset 2 and y from 0 to 7, y 3 gives 4/7 of
      // 98 = 56.
      val y: Float =
        if (it.y == 0f) chartHeight.toFloat() else if (y_min == y_max) chartTopPadding.toFloat() else max((y_min - it.y) / (y_min - y_max) * (chartHeight - chartTopPadding) + chartTopPadding - bottomValueOffset, chartTopPadding.toFloat())
      PointF(x, y)
    }
  }

  private fun createIntermediateDataSet(
    oldDataSet: List<PointF>,
    dataSet: List<PointF>,
    animatedFraction: Float
  ): LinkedList<PointF> {
    // Expects oldDataSet to be at least as long as dataSet; setDataAnimated guarantees equal
    // sizes.
    return (0 until dataSet.size)
      .map { PointF(dataSet[it].x, oldDataSet[it].y + (dataSet[it].y - oldDataSet[it].y) * animatedFraction) }
      .toCollection(LinkedList())
  }

  /**
   * Points at x 0, 1, 2 and so on with y 0, which normalizeDataSet places on the bottom edge.
   */
  private fun createEmptyDataSet(size: Int): LinkedList<PointF> {
    return (0 until size)
      .map { PointF(it.toFloat(), 0f) }
      .toCollection(LinkedList())
  }

  /**
   * Ends any running animation at its final frame, then detaches listeners so the next call's
   * listener is the only one.
   */
  private fun ValueAnimator.finish() {
    end()
    removeAllListeners()
    removeAllUpdateListeners()
  }
}
