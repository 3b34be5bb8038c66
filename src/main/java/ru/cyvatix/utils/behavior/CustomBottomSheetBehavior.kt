package ru.cyvatix.utils.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.math.abs
import kotlin.math.sign

/**
 * This modified version of the BottomSheetBehavior only passes nested pre-scrolls to the bottom sheet when the
 * list can scroll up, or when the list is scrolled to the top and a confirmed downward gesture pulls it further down.
 */
class CustomBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    private var scrollDirection = -1 // 1 = up, 0 = idle, -1 = down
    private var preventCollapse = false
    private var distance = 0

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

        val oldScrollDirection = scrollDirection
        // dy > 0 gives 1, dy < 0 gives -1 and zero gives 0, matching the codes on scrollDirection.
        val currentDirection = sign(dy.toDouble()).toInt()

        // preventCollapse is re-read only when the direction flips, so a list that reaches its top
        // mid-gesture keeps the sheet still until the direction changes or the scroll stops.
        if (oldScrollDirection != currentDirection) {
            scrollDirection = currentDirection
            preventCollapse = target.canScrollVertically(UP)
        }

        val canScrollUp = target.canScrollVertically(UP)
        if (!canScrollUp) {
            // Returning before super leaves consumed untouched, so the list keeps the whole
            // scroll.
            if (preventCollapse) {
                return
            }
            if (scrollDirection == DOWN) {
                // Example: pre-scrolls of dy = -120 add up to 360 on the third event, past
                // VERTICAL_SLOP of 300, and only then reach the sheet.
                distance += abs(dy)
                if (distance < VERTICAL_SLOP) {
                    return
                }
            } else {
                // An upward or idle pre-scroll restarts the downward count.
                distance = 0
            }
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Initialize preventCollapse before the first nested pre-scroll call
        preventCollapse = target.canScrollVertically(UP)
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        // Resets both so the next gesture starts unblocked and with no carried distance.
        preventCollapse = false
        distance = 0
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    companion object {
        private const val VERTICAL_SLOP = 300
        private const val DOWN = -1
        private const val UP = -1
    }

}
