/*
 * Draws a fading shadow along the top and bottom edges of a RecyclerView while items extend past
 * those edges. onScrolled recomputes two flags from the first and last attached children, and
 * dispatchDraw reads them afterwards to paint the shadows. A single GradientDrawable serves both
 * edges, so its bounds and orientation are set again before each draw.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

class BottomSheetRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var drawTopShadow = false
    private var drawBottomShadow = false
    private val shadowGradient: GradientDrawable
    private val shadowHeight: Int

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetRecyclerView)
        val shadowColor =
            attributes.getColor(R.styleable.BottomSheetRecyclerView_shadowColor, Color.parseColor("#55000000"))
        shadowGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(shadowColor, Color.TRANSPARENT))
        // The fallback of 10 is taken as raw pixels, because getDimensionPixelSize returns the
        // default unconverted.
        shadowHeight = attributes.getDimensionPixelSize(R.styleable.BottomSheetRecyclerView_shadowHeight, 10)
        attributes.recycle()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // With no children attached, both flags keep whatever values they last had.
        if (childCount > 0) {
            val top = scrollY + paddingTop
            // Shows the top shadow when the first attached child starts above the padded top edge.
            // For example, with scrollY 0, paddingTop 0 and the child's top at -30, the check is 0
            // > -30, so the shadow is drawn.
            drawTopShadow = top > getChildAt(0).top

            val bottom = scrollY + height - paddingBottom
            drawBottomShadow = bottom < getChildAt(childCount - 1).bottom
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first so that the shadows end up on top of the items.
        super.dispatchDraw(canvas)

        if (drawTopShadow) {
            shadowGradient.setBounds(0, 0, width, shadowHeight)
            // The orientation is reset on every draw because the bottom branch flips the same
            // shared drawable.
            shadowGradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shadowGradient.draw(canvas)
        }

        if (drawBottomShadow) {
            shadowGradient.setBounds(0, height - shadowHeight, width, height)
            shadowGradient.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            shadowGradient.draw(canvas)
        }
    }
}
