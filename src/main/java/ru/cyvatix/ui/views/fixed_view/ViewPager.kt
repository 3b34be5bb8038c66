package ru.cyvatix.ui.views.fixed_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * androidx ViewPager that drops the "pointerIndex out of range" errors multi-touch can raise
 * while paging.
 */
open class ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.viewpager.widget.ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    /**
     * A page change listener that needs to override only the callbacks it uses.
     */
    interface OnPageChangedListenerAdapter : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }
}
