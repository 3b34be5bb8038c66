package com.calbelor.frescozoomable.gesture

import android.view.MotionEvent
import kotlin.math.hypot

/**
 * Follows the first two pointers of a touch gesture: how far their centre moved and how much
 * their spread grew since the gesture began. The listener hears the gesture begin, move and end.
 */
class TransformGestureDetector {

    interface Listener {
        fun onGestureBegin(detector: TransformGestureDetector)
        fun onGestureUpdate(detector: TransformGestureDetector)
        fun onGestureEnd(detector: TransformGestureDetector)
    }

    var listener: Listener? = null

    var pivotX = 0f
        private set
    var pivotY = 0f
        private set
    var translationX = 0f
        private set
    var translationY = 0f
        private set
    var scale = 1f
        private set

    private var startSpread = 0f
    private var inGesture = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> restart(event)
            MotionEvent.ACTION_MOVE -> if (inGesture) {
                translationX = centreX(event) - pivotX
                translationY = centreY(event) - pivotY
                scale = if (startSpread > 0f) spread(event) / startSpread else 1f
                listener?.onGestureUpdate(this)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> end()
        }
        return true
    }

    /**
     * A pointer coming or going starts the measuring anew from where the pointers now are.
     */
    private fun restart(event: MotionEvent) {
        end()
        pivotX = centreX(event)
        pivotY = centreY(event)
        translationX = 0f
        translationY = 0f
        scale = 1f
        startSpread = spread(event)
        inGesture = true
        listener?.onGestureBegin(this)
    }

    private fun end() {
        if (inGesture) {
            inGesture = false
            listener?.onGestureEnd(this)
        }
    }

    private fun pointers(event: MotionEvent) = (0 until event.pointerCount).filter {
        event.actionMasked != MotionEvent.ACTION_POINTER_UP || it != event.actionIndex
    }.take(2)

    private fun centreX(event: MotionEvent) = pointers(event).map(event::getX).average().toFloat()

    private fun centreY(event: MotionEvent) = pointers(event).map(event::getY).average().toFloat()

    private fun spread(event: MotionEvent) = pointers(event).let { p ->
        if (p.size < 2) 0f else hypot(event.getX(p[1]) - event.getX(p[0]), event.getY(p[1]) - event.getY(p[0]))
    }
}
