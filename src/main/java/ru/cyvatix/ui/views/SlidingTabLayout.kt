/*
 * Builds one tab view per adapter page inside a private TabStrip, a LinearLayout that also draws
 * the indicator. An internal listener on the pager moves the indicator, scrolls the row toward the
 * current tab and marks that tab selected. It then forwards each callback to the listener set with
 * setOnPageChangeListener. Tab styling from setCustomTabView and setDistributeEvenly must be set
 * before setViewPager, because tabs are built only there. Calling setViewPager again detaches from
 * the old pager and rebuilds the tabs.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs, one per page of a ViewPager, with an indicator under the current one. Tapping a
 * tab shows its page; the indicator follows the pager while it scrolls.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {

    /**
     * Null until setViewPager is called.
     */
    private var pager: ViewPager? = null

    /**
     * Set by setViewPager; reading it before throws.
     */
    val viewPager: ViewPager
        get() = checkNotNull(pager)

    /**
     * The scroll view's only child. Fill-viewport lets the strip stretch to the full width, so
     * evenly distributed tabs fill the row.
     */
    private val tabStrip = TabStrip(context)
    /**
     * Zero means each tab is a default centred TextView.
     */
    private var tabViewLayoutId = 0
    private var tabViewTextViewId = 0
    private var distributeEvenly = false
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private val internalPageChangeListener = InternalPageChangeListener()

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCustomTabView(layoutResId: Int, textViewId: Int) {
        tabViewLayoutId = layoutResId
        tabViewTextViewId = textViewId
    }

    fun setSelectedIndicatorColors(vararg colors: Int) {
        // Only the first colour is used; passing none keeps the current colour.
        tabStrip.indicatorPaint.color = colors.firstOrNull() ?: tabStrip.indicatorPaint.color
        tabStrip.invalidate()
    }

    fun setDistributeEvenly(distributeEvenly: Boolean) {
        this.distributeEvenly = distributeEvenly
    }

    /**
     * Receives the pager's callbacks after the tabs have followed them.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListener = listener
    }

    fun setViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(internalPageChangeListener)
        pager = viewPager
        tabStrip.removeAllViews()
        viewPager.addOnPageChangeListener(internalPageChangeListener)
        populateTabStrip()
    }

    fun setCurrentTabPosition(position: Int) {
        // Snaps the indicator to the tab with no offset and selects exactly that tab. An
        // out-of-range position leaves every tab unselected, and the indicator is not drawn.
        tabStrip.onPageScrolled(position, 0f)
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).isSelected = i == position
        }
    }

    private fun populateTabStrip() {
        // Without an adapter no tabs are built; the row stays empty.
        val adapter = viewPager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tabView: View
            val titleView: TextView
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(context).inflate(tabViewLayoutId, tabStrip, false)
                titleView = tabView.findViewById(tabViewTextViewId)
            } else {
                titleView = createDefaultTabView()
                tabView = titleView
            }
            // Width 0 with equal weights splits the row evenly. A tab's existing LinearLayout
            // params are reused; any other params are replaced.
            if (distributeEvenly) {
                (tabView.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)).let {
                    it.width = 0
                    it.weight = 1f
                    tabView.layoutParams = it
                }
            }
            titleView.text = adapter.getPageTitle(i)
            // Each click listener captures its own index, so tab i always selects page i.
            tabView.setOnClickListener { viewPager.currentItem = i }
            tabStrip.addView(tabView)
        }
        // Syncs the tabs with the pager's current page, because no page-change callback reports
        // the starting state.
        setCurrentTabPosition(viewPager.currentItem)
    }

    private fun createDefaultTabView(): TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private inner class InternalPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabStrip.onPageScrolled(position, positionOffset)
            // Aims to centre the left page's tab: scroll x is its left edge minus half the
            // leftover width. With a 400 px viewport and a 100 px tab at left 600, the target is
            // 450.
            tabStrip.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            setCurrentTabPosition(position)
            pageChangeListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }
    }

    private class TabStrip(context: Context) : LinearLayout(context) {
        /**
         * Default colour until setSelectedIndicatorColors replaces it.
         */
        val indicatorPaint = Paint().apply { color = 0xFF33B5E5.toInt() }
        private val indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        private var selectedPosition = 0
        private var selectionOffset = 0f

        init {
            // ViewGroups skip onDraw by default, so without this the indicator would never be
            // drawn.
            setWillNotDraw(false)
        }

        /**
         * During a swipe, position is the left page of the pair and positionOffset is the
         * fraction, from 0 to 1, moved toward the next page.
         */
        fun onPageScrolled(position: Int, positionOffset: Float) {
            selectedPosition = position
            selectionOffset = positionOffset
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val selected = getChildAt(selectedPosition) ?: return
            var left = selected.left.toFloat()
            var right = selected.right.toFloat()
            // Between two pages the indicator slides from one tab towards the next.
            getChildAt(selectedPosition + 1)?.takeIf { selectionOffset > 0f }?.let { next ->
                left += (next.left - left) * selectionOffset
                // With the current tab spanning 0..100, the next tab spanning 100..250 and an
                // offset of 0.5, the indicator spans 50..175.
                right += (next.right - right) * selectionOffset
            }
            // Drawn as a 2 dp bar along the strip's bottom edge.
            canvas.drawRect(left, height - indicatorHeight, right, height.toFloat(), indicatorPaint)
        }
    }
}
