/*
 * Extends the Material bottom sheet behavior to decide when nested scrolling content may drag the
 * sheet. At the start of a nested scroll, and whenever the sign of dy changes, it records whether
 * the content could still scroll up. Only when the content is at its top and that flag is false
 * may negative dy reach the sheet, after a running distance threshold.
 */
package com.ixdelia.nautilus.navigation.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs
import kotlin.math.sign

class CustomBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    private var preventCollapse = false
    /**
     * Sign of the last dy seen (-1, 0 or 1), starting at -1.
     */
    private var scrollDirection = -1
    /**
     * Accumulated absolute dy while dy stays negative; reset to zero when the nested scroll stops
     * or dy is not negative.
     */
    private var distance: Int = 0

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target:
    View, axes: Int, type: Int): Boolean {
        preventCollapse = target.canScrollVertically(-1)
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        preventCollapse = false
        distance = 0
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed:
    IntArray, type: Int) {
        val direction = sign(dy.toDouble()).toInt()
        // Re-sample on each sign change; for example dy 5 then dy -10 switches to -1 and checks
        // the content again.
        if (scrollDirection != direction) {
            scrollDirection = direction
            preventCollapse = target.canScrollVertically(-1)
        }

        // Once the content is at its top, a downward drag reaches the sheet only after 300px
        val shouldScroll = when {
            target.canScrollVertically(-1) -> true
            preventCollapse -> false
            scrollDirection == -1 -> {
                // For example dy of -120 three times gives 120, 240, 360, so only the third event
                // passes.
                distance += abs(dy)
                distance >= 300
            }
            else -> {
                distance = 0
                true
            }
        }

        // When super is skipped, consumed stays untouched, so the content receives the whole
        // scroll.
        if (shouldScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    companion object
}
