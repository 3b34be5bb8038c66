/*
 * Couples a handle view with a RecyclerView in both directions. Touches on this layout move the
 * handle and jump the list by item index, while the list's scroll listener moves the handle by
 * scroll offset. The handle's selected state is shared by both paths: while it is set, the
 * listener leaves the handle alone so the finger's position wins. setViewsToUse must run first,
 * because without a handle touches fall through to LinearLayout and positioning does nothing.
 */
package ru.cyvatix.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A handle along the right edge of a RecyclerView: dragging it scrolls the list to the matching
 * position, and it follows the list when the list scrolls. The bubble shows while dragging.
 */
class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Replaced by setRecyclerView, which first removes the listener from the previous list.
     */
    private var recyclerView: RecyclerView? = null
    private var bubble: View? = null
    private var handle: View? = null

    /**
     * Maps scroll offset to handle position as offset / (range − extent) × this view's height.
     * With height 1000, offset 300 and a scrollable span of 600, the handle is centred at y = 500.
     * A span of zero or less, where the content fits, pins the handle to the top.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skipped during a drag, so the scrolls that the drag itself causes do not pull the
            // handle away from the finger.
            if (handle?.isSelected == true) return
            val offset = recyclerView.computeVerticalScrollOffset()
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            setPosition(if (range > 0) height * offset.toFloat() / range else 0f)
        }
    }

    init {
        orientation = HORIZONTAL
        clipChildren = false
    }

    fun setViewsToUse(layoutResId: Int, bubbleResId: Int, handleResId: Int) {
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        bubble = findViewById<View>(bubbleResId).apply { visibility = View.INVISIBLE }
        handle = findViewById(handleResId)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no handle inflated, the layout handles touches as a plain LinearLayout.
        val handle = handle ?: return super.onTouchEvent(event)
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Only a press that starts on the handle drags it.
                if (event.action == MotionEvent.ACTION_DOWN && event.x < handle.x - handle.paddingStart) {
                    // Declining ACTION_DOWN means the rest of this gesture is not delivered here,
                    // so it can reach views beneath.
                    return false
                }
                handle.isSelected = true
                bubble?.visibility = View.VISIBLE
                setPosition(event.y)
                scrollRecyclerViewTo(event.y)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Deselecting hands handle positioning back to the scroll listener.
                handle.isSelected = false
                bubble?.visibility = View.INVISIBLE
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Maps y linearly to an item index. With 51 items and height 1000, y = 500 gives index 25.
     * Clamping keeps drags past either edge on the first or last item.
     */
    private fun scrollRecyclerViewTo(y: Float) {
        val recyclerView = recyclerView ?: return
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (itemCount == 0 || height == 0) return
        val proportion = (y / height).coerceIn(0f, 1f)
        recyclerView.scrollToPosition(((itemCount - 1) * proportion).toInt())
    }

    private fun setPosition(y: Float) {
        val handle = handle ?: return
        val handleHeight = handle.height
        // Centres the handle on y but keeps it fully inside this view; a handle taller than the
        // view stays at 0.
        handle.y = (y - handleHeight / 2).coerceIn(0f, (height - handleHeight).toFloat().coerceAtLeast(0f))
        // The bubble sits directly above the handle, but never above the top edge.
        bubble?.let { it.y = (handle.y - it.height).coerceAtLeast(0f) }
    }
}
