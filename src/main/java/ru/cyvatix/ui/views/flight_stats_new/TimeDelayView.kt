/*
 * Draws a circular gauge that fills clockwise from twelve o'clock as a delay in minutes grows,
 * with eight tick dashes and a centred minutes label. Setting delayInMinutes only fixes the target
 * sweep; nothing moves until the animator from createAppearanceAnimator runs. Each animation frame
 * calls updateViewState, which advances the red arc and the shown minute count, and then triggers
 * a redraw. Layout positions the ring and dash and builds the first label, so onLayout must run
 * before the label can be drawn.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import ru.cyvatix.base.R

/**
 * Draws around the view centre, and its geometry comes from chartSize rather than the measured
 * size.
 */
class TimeDelayView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    companion object {
        val FINISH_ANGLE = 360f
        val MAX_DELAY_MINUTES = 60
    }

    var delayInMinutes: Int = 0
        /**
         * Set target value for view properties animation.
         */
        set(value) {
            field = value
            // Maps minutes onto the ring so that 60 minutes is a full circle, capped there: 15
            // minutes gives 90 degrees, and 90 minutes gives min(540, 360) = 360.
            finishAngle = Math.min(value * FINISH_ANGLE / MAX_DELAY_MINUTES, FINISH_ANGLE)
        }
    private val textSize: Float = 17f * resources.displayMetrics.density
    private val dashLength: Float = 6f * resources.displayMetrics.density

    private val paint: Paint
    private val filledPaint: Paint
    private val textPaint: TextPaint

    private val initialDashStart: PointF = PointF()
    private val initialDashEnd: PointF = PointF()
    private val circleRect: RectF = RectF()

    /**
     * View state that can be changed during animation.
     */
    private var currentAngle: Float = 0f
    /**
     * Stays null until the first layout with a change, so onDraw skips the label before then.
     */
    private var textLayout: StaticLayout? = null
    private var displayedDelay: Int = 0
    private var finishAngle: Float = 0f

    /**
     * The ring's outer size in pixels, which sets the radius in onLayout and the wrap size in
     * onMeasure.
     */
    private var chartSize = (80f * resources.displayMetrics.density).toInt()

    init {
        paint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.gray_EEF4F8)
            strokeWidth = 2f * resources.displayMetrics.density
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        filledPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.red_FF4C4B)
            strokeWidth = 2f * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
        textPaint = TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.red_FF4C4B)
            textSize = this@TimeDelayView.textSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Returns animator responsible for the appearance animation of the chart.
     */
    fun createAppearanceAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { valueAnimator ->
                val animFraction = valueAnimator.animatedFraction
                // Uses the interpolated fraction, so the arc and the counter ease in and out
                // together over the 1.5 seconds.
                updateViewState(animFraction)
                postInvalidateOnAnimation()
            }
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec).toFloat()
        } else {
            // Any mode other than EXACTLY, including AT_MOST, falls back to the chart size plus
            // one dash length, so dashes reaching past the ring are not clipped.
            chartSize + dashLength
        }
        val h = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec).toFloat()
        } else {
            chartSize + dashLength
        }

        setMeasuredDimension(w.toInt(), h.toInt())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Geometry and label width depend only on the view's size, so they are rebuilt only when
        // layout actually changed.
        if (!changed) return

        // chartSize / 2 is integer division before the float subtraction; the radius puts the ring
        // midway along each dash.
        val r = chartSize / 2 - dashLength / 2f
        circleRect.set(-r, -r, r, r)
        // The dash is centred on the ring at the top, and each end is pulled in by half the stroke
        // width so its round cap stays within dashLength.
        initialDashStart.set(0f, -r - dashLength / 2f + paint.strokeWidth / 2f)
        initialDashEnd.set(0f, -r + dashLength / 2f - paint.strokeWidth / 2f)
        // Built here because the label width is the view width, which is only known after layout.
        updateTextLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Moves the origin to the centre, so the circle rectangle and dash points set up in
        // onLayout, which are centred on zero, land in the middle.
        canvas.translate(width / 2f, height / 2f)
        val startAngle = -90f

        canvas.drawArc(circleRect, startAngle, FINISH_ANGLE, false, paint)
        // The red arc is drawn over the full grey ring, so only the unfilled part stays grey.
        canvas.drawArc(circleRect, startAngle, currentAngle, false, filledPaint)

        for (i in 0..7) {
            canvas.save()
            val anglePerPart = 45f
            val angle = anglePerPart * i
            // A dash turns red once the arc reaches its angle, so the dash at 0 degrees is red
            // from the start, and at 100 degrees the dashes at 0, 45 and 90 are red.
            val currentPaint = if (currentAngle >= angle) filledPaint else paint
            canvas.rotate(angle, 0f, 0f)
            canvas.drawLine(initialDashStart.x, initialDashStart.y, initialDashEnd.x, initialDashEnd.y, currentPaint)
            canvas.restore()
        }

        textLayout?.let {
            canvas.save()
            // Shifts up by half the label height to centre it vertically on the ring's centre.
            canvas.translate(0F, -it.height.toFloat() / 2)
            it.draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    private fun updateTextLayout() {
        val tmpString = resources.getString(R.string.delay_view_minutes, displayedDelay)
        // StaticLayout.Builder exists from API 23; older versions use the constructor with the
        // same width, 0.8 spacing multiplier and no padding.
        textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(tmpString, 0, tmpString.length, textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 0.8f)
                .setIncludePad(false).build()
        } else {
            StaticLayout(tmpString, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 0.8f, 0f, false)
        }
    }

    private fun updateViewState(animationFraction: Float) {
        // Truncates toward zero; for a 30-minute delay at fraction 0.5 the label shows 15 and the
        // arc sweeps 0.5 × 180 = 90 degrees.
        val animatedDelay = (delayInMinutes * animationFraction).toInt()
        currentAngle = animationFraction * finishAngle

        // Rebuilds the text layout only when the whole-minute value changes, not on every frame.
        if (displayedDelay != animatedDelay) {
            displayedDelay = animatedDelay
            updateTextLayout()
        }
    }
}
