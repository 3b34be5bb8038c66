/*
 * Wraps children into horizontally centered rows. onMeasure walks the children in order, puts each
 * into the current row while it fits and starts a new row otherwise, and counts how many children
 * fit into the height. onLayout relies on the visibleChildCount and contentTotalHeight left by the
 * last measure pass, so it must run after onMeasure. It places those rows with the whole block
 * centered vertically and gives the remaining children zero-size bounds. With dropExcessViews set,
 * onLayout removes the remaining children and reports how many it removed to listener.
 */
package ru.cyvatix.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R

/**
 * ViewGroup which automatically lays out children in multiline mode.
 */
class AutoFitLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    @JvmField var viewSpacing = 0
    @JvmField var offset = 0
    /**
     * Written by onMeasure and read by onLayout. The visible children are always a prefix of the
     * child list.
     */
    @JvmField var visibleChildCount = 0
    /**
     * Includes vertical padding and twice offset, as well as the row heights.
     */
    @JvmField var contentTotalHeight = 0
    @JvmField var dropExcessViews = false
    var listener: AutoFitLayoutCallbacks? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout, 0, 0)
        try {
            viewSpacing = a.getDimensionPixelSize(R.styleable.AutoFitLayout_spacing, 0)
            offset = a.getDimensionPixelSize(R.styleable.AutoFitLayout_offset, 0)
            dropExcessViews = a.getBoolean(R.styleable.AutoFitLayout_drop_excess_views, false)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var currentLineWidth = 0
        visibleChildCount = 0
        // offset is taken from both sides; for example width 400, padding 10 and 10, and offset 5
        // leave 370.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - offset * 2

        var totalHeight = 0
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec)

        totalHeight += paddingTop + paddingBottom + offset * 2
        // The height limit applies only to an EXACTLY spec. Under any other mode every child is
        // counted and the view reports its content height.
        val isSecondHeightMeasurePass = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY

        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth

            // For example, with spacing 8 and 370 available, a row already 300 wide cannot take an
            // 80-wide child (300 + 8 + 80 = 388), so the child starts a new row. Only a new row's
            // first child adds height, so a taller child later in the same row does not enlarge
            // it.
            if (i == 0 || currentLineWidth + viewSpacing + childWidth > availableWidth) {
                val newTotalHeight = totalHeight + child.measuredHeight + if (i > 0) viewSpacing else 0
                // Counting stops at the first row that overflows, so later children that might
                // still fit are not counted either.
                if (!isSecondHeightMeasurePass && newTotalHeight > availableHeight) {
                    break
                }
                totalHeight = newTotalHeight
                currentLineWidth = childWidth
            } else {
                currentLineWidth += viewSpacing + childWidth
            }
            visibleChildCount++
        }

        contentTotalHeight = totalHeight

        // Under EXACTLY the given height is kept even when the rows use less of it.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                if (isSecondHeightMeasurePass) totalHeight else MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val availableWidth = r - l - paddingLeft - paddingRight - offset * 2
        val availableHeight = b - t

        var currentLineWidth = 0
        // Centers the content vertically; with 500 available and contentTotalHeight 300, rows
        // start 100 below paddingTop + offset.
        var y = paddingTop + offset + if (contentTotalHeight < availableHeight) (availableHeight - contentTotalHeight) / 2 else 0
        val viewsToLayout = ArrayList<View>()

        for (i in 0 until visibleChildCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth

            // Uses the same wrapping rule as onMeasure so the rows match the measured ones.
            if (i > 0 && currentLineWidth + viewSpacing + childWidth > availableWidth) {
                val startX = calculateViewsLineStart(viewsToLayout, availableWidth)
                setLayoutToViews(viewsToLayout, paddingLeft + offset + startX, y)
                // The next row's y advances by the height of the current row's first child plus
                // spacing.
                y += viewSpacing + viewsToLayout[0].measuredHeight
                viewsToLayout.clear()

                currentLineWidth = childWidth
            } else {
                currentLineWidth += (if (i > 0) viewSpacing else 0) + childWidth
            }

            viewsToLayout.add(child)
        }

        // Flushes the last row. With no visible children the list is empty and nothing is placed.
        val startX = calculateViewsLineStart(viewsToLayout, availableWidth)
        setLayoutToViews(viewsToLayout, paddingLeft + offset + startX, y)
        viewsToLayout.clear()

        // Zero-size bounds keep the children that did not fit from being drawn.
        for (i in visibleChildCount until childCount) {
            getChildAt(i).layout(0, 0, 0, 0)
        }

        if (dropExcessViews && visibleChildCount < childCount) {
            val excessViews = childCount - visibleChildCount
            val startIndex = childCount - 1

            // Removes from the end backwards so the indices still to be removed stay valid.
            for (i in startIndex downTo visibleChildCount) {
                removeViewAt(i)
            }

            listener?.onViewsExcessViewsRemoved(excessViews)
        }
    }

    /**
     * For example, children 100 and 120 wide with spacing 8 take 228 of 370, so the row starts at
     * (370 − 228) / 2 = 71.
     */
    fun calculateViewsLineStart(views: List<View>, availableWidth: Int): Int {
        var viewsWidth = 0
        for (i in views.indices) {
            viewsWidth += views[i].measuredWidth + if (i > 0) viewSpacing else 0
        }
        return (availableWidth - viewsWidth) / 2
    }

    fun setLayoutToViews(views: List<View>, startX: Int, y: Int) {
        var x = startX
        for (viewToLayout in views) {
            viewToLayout.layout(x, y, x + viewToLayout.measuredWidth, y + viewToLayout.measuredHeight)
            x += viewSpacing + viewToLayout.measuredWidth
        }
    }

    /** Callback for communication with this view.  */
    interface AutoFitLayoutCallbacks {

        /**
         * Called when excess views were removed in drop mode.
         *
         * @param excessViewsQuantity - quantity of removed views.
         */
        fun onViewsExcessViewsRemoved(excessViewsQuantity: Int)
    }
}
