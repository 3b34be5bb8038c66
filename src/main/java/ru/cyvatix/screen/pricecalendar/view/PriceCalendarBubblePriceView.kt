/*
 * Draws a price bubble: the inflated layout holds a progress bar and a price text, and onDraw
 * paints a rounded box with a downward arrow behind them, using the paint last passed to setPrice.
 * Until setPrice runs, backgroundPaint is null, so nothing is painted behind the children.
 * showProgressBar and hideProgressBar switch which of the two children is visible.
 */
package ru.cyvatix.screen.pricecalendar.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixdelia.ui.utils.getColor
import kotlinx.android.synthetic.main.price_calendar_bubble_price.view.*
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.toPx

class PriceCalendarBubblePriceView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        private const val ARROW_OFFSET = 33f
        private const val ARROW_SIZE = 10f
        private const val CORNER_RADIUS = 17f
    }

    private var backgroundPaint: Paint? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.price_calendar_bubble_price, this, true)
        // A FrameLayout skips onDraw by default, so clearing this flag is what lets the bubble
        // background be drawn.
        setWillNotDraw(false)
        // SRC_IN tints the spinner with white_50_opacity while keeping its shape.
        progressBar
            .indeterminateDrawable
            .setColorFilter(getColor(R.color.white_50_opacity), PorterDuff.Mode.SRC_IN)
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        priceTextView.visibility = View.GONE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
        priceTextView.visibility = View.VISIBLE
    }

    fun setPrice(price: Long, passengers: Int, bubblePaint: Paint) {
        // A price of 0 shows only the dash. Any other value, such as 1500 for 2 passengers,
        // becomes the price_calendar_from string, a space, and the formatted price.
        val price = when (price) {
            0L -> resources.getString(R.string.symbol_dash)
            else -> "${resources.getString(R.string.price_calendar_from)} ${PriceUtil.formatPriceWithCurrency(price, passengers)}"
        }
        priceTextView.text = price
        backgroundPaint = bubblePaint
        // Requests a redraw so onDraw uses the new paint.
        invalidate()
    }

    // Draws a rounded bubble with a downward-pointing arrow centered below it
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundPaint?.let {
            // The box reaches ARROW_OFFSET + 1 after toPx, which overlaps the arrow's top edge at
            // ARROW_OFFSET so that no seam shows between them.
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), toPx(ARROW_OFFSET + 1)), toPx(CORNER_RADIUS), toPx(CORNER_RADIUS), it)
            drawTriangle(canvas, (width / 2).toFloat(), toPx(ARROW_OFFSET), toPx(ARROW_SIZE), it)
        }
    }

    /**
     * Traces the arrow from (x, y) to x - size, then to the tip at (x, y + size), then to x +
     * size. With a size of 10, the base is 20 wide and the tip sits 10 below y.
     */
    private fun drawTriangle(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
        val path = Path()
        path.moveTo(x, y)
        path.lineTo(x - size, y)
        path.lineTo(x, y + size)
        path.lineTo(x + size, y)
        path.lineTo(x, y)
        path.close()
        canvas.drawPath(path, paint)
    }
}
