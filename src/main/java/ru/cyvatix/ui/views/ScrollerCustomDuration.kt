/*
 * Scales the duration passed to startScroll by a factor that starts at 1; a factor of 2 turns a
 * 250 ms scroll into 500 ms.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A Scroller whose scrolls last scrollDurationFactor times their normal duration.
 */
class ScrollerCustomDuration(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var scrollFactor = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The product is truncated: 250 × 1.5 gives 375, and 100 × 0.333 gives 33.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
