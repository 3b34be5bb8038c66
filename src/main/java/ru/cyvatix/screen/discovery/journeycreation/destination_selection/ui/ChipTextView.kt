/*
 * Draws one string through a StaticLayout and sizes itself from that layout plus padding. Setting
 * text rebuilds the layout at the text's measured single-line width and requests a new layout
 * pass. onMeasure may rebuild the layout narrower when the parent caps the width, and onDraw
 * centres the layout vertically. Size, colour and font live in the shared paint, so changing
 * colour needs only a redraw.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ru.cyvatix.base.R

class ChipTextView(context: Context, attributeSet: AttributeSet): View(context, attributeSet) {

    private var textLayout: StaticLayout? = null
    @Suppress("DEPRECATION")
    private val textPaint = TextPaint().apply {
        // Size is 13 scaled by screen density; at density 2 this gives 26 pixels.
        textSize = 13f * resources.displayMetrics.density
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.gray_758EA1)
        typeface = ResourcesCompat.getFont(context, R.font.roboto)
    }

    var text: String? = null
        set(value) {
            field = value
            // The constraint is the text's measured width, so the layout starts as a single
            // unwrapped line.
            updateTextLayout(value, textPaint.measureText(value).toInt())
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {


        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var computedWidth: Int
        var computedHeight: Int

        when {
            widthMode == MeasureSpec.EXACTLY -> {
                computedWidth = widthSize
            }

            else -> {
                // Without an exact width, the wanted width is the layout width plus left and right
                // padding.
                computedWidth = (textLayout?.width ?: 0) + paddingLeft + paddingRight
                // Under an AT_MOST limit that is too small, the layout is rebuilt at the limit so
                // the text wraps; a 200px need against a 150px limit rebuilds at 150.
                if (widthMode == MeasureSpec.AT_MOST && computedWidth > widthSize) {
                    updateTextLayout(text, widthSize)
                    computedWidth = widthSize
                }
            }
        }
        when {
            heightMode == MeasureSpec.EXACTLY -> {
                computedHeight = heightSize
            }
            else -> {
                // Height follows the layout, which may have wrapped above, plus vertical padding,
                // clamped under AT_MOST.
                computedHeight = (textLayout?.height ?: 0) + paddingTop + paddingBottom
                if (heightMode == MeasureSpec.AT_MOST) {
                    computedHeight = Math.min(computedHeight, heightSize)
                }
            }
        }

        setMeasuredDimension(computedWidth, computedHeight)
    }

    private fun updateTextLayout(text: String?, contrraintWidth: Int) {
        // Line spacing multiplier 1 and extra 0 keep the font's line height; false leaves out
        // extra font padding.
        textLayout = StaticLayout(text, textPaint, contrraintWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textLayout?.let {
            canvas.save()
            val height = height
            val textHeight = it.height
            // Offsets by left padding and half the spare height; a 40px view with 16px text draws
            // from y = 12.
            canvas.translate(paddingLeft.toFloat(), height/2f - textHeight/2f)
            it.draw(canvas)
            canvas.restore()
        }
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }
}
