/*
 * Shows the hint pager with a circle indicator and turns its pages on a timer. Each setData call
 * installs a fresh adapter, but only the first call posts the PageScroller and adds the drag
 * listener. The scroller reposts itself every PAGE_TIME until a user drag clears its weak
 * reference, and detaching from the window removes any pending post.
 */
package ru.cyvatix.screen.searching.hints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.view_whats_new.view.*

import ru.cyvatix.base.R

class WaitingHintsView(context: Context,
                       attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Milliseconds before the first page turn and between later ones.
         */
        private const val PAGE_TIME = 5000L
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_whats_new, this, true)
    }

    private val pageScroller = PageScroller(this)
    /**
     * Becomes false after the first setData, so later calls never post a second scroller or add a
     * second listener.
     */
    private var needToInitializeScroller = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pageScroller)
    }

    fun setData(model: WaitingHintsViewModel) {
        viewPager.adapter = WaitingHintsPagerAdapter(model.items)
        circleIndicator.setViewPager(viewPager)
        if (needToInitializeScroller) {
            postDelayed(pageScroller, PAGE_TIME)
            needToInitializeScroller = false
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // With its reference cleared, the scroller's next run does nothing and
                        // does not repost, so auto-paging ends for this view once the user drags.
                        pageScroller.stop()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {}
            })
        }
    }

    // Advances to the next page periodically, wrapping to the first one; stops once cleared.
    private class PageScroller(view: WaitingHintsView) : Runnable {

        private val viewRef = WeakReference(view)

        override fun run() {
            viewRef.get()?.let {
                it.viewPager.setScrollDurationFactor(5.0)
                val count = it.viewPager.adapter?.count ?: 0
                // Wraps to the first page: with 3 pages and current item 2, the check 2 + 1 < 3
                // fails and item 0 is set; with no adapter the count is 0 and item 0 is set.
                it.viewPager.currentItem = if (it.viewPager.currentItem + 1 < count) it.viewPager.currentItem + 1 else 0
                it.postDelayed(this, PAGE_TIME)
            }
        }

        fun stop() {
            viewRef.clear()
        }

    }
}
