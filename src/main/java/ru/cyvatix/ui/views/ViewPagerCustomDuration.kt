/*
 * A pager whose page-change scroll duration can be scaled and whose height fits its tallest child.
 * The constructor swaps in a custom scroller by reflection, and setScrollDurationFactor then
 * adjusts that scroller.
 */
package ru.cyvatix.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.animation.Interpolator

import ru.cyvatix.ui.views.fixed_view.ViewPager

class ViewPagerCustomDuration(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    /**
     * Holds the scroller installed in the constructor; it stays null if the reflection fails, and
     * setScrollDurationFactor then does nothing.
     */
    @JvmField
    var mScroller: ScrollerCustomDuration? = null

    init {
        // Replaces the private scroller of the base ViewPager to control the scroll duration
        try {
            @SuppressLint("PrivateApi")
            val viewpager = androidx.viewpager.widget.ViewPager::class.java
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            @SuppressLint("PrivateApi")
            val interpolator = viewpager.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            // sInterpolator is static, so it is read with a null receiver; reusing it keeps the
            // base pager's easing curve for the replacement scroller.
            mScroller = ScrollerCustomDuration(
                context,
                (interpolator.get(null) as Interpolator)
            )
            scroller.set(this, mScroller)
        } catch (ignored: Exception) {
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        mScroller?.setScrollDurationFactor(scrollFactor)
    }

    /**
     * Each child is measured with an unspecified height to get its natural size, and the largest
     * is forced as an exact height; e.g. children of 120 and 200 px give EXACTLY 200. With no
     * children, or with all heights zero, the incoming spec is passed on unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var _heightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, makeMeasureSpec(0, UNSPECIFIED))
            var h = child.measuredHeight
            if (h > height) height = h
        }
        if (height != 0) {
            _heightMeasureSpec = makeMeasureSpec(height, EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, _heightMeasureSpec)
    }
}
