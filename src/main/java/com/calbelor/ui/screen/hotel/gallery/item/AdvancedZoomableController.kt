/*
 * Extends the animated zoom controller so that, once enableAfterZoomRecovery has been called,
 * every finished gesture animates the image back to its minimum scale. The flag starts off, and
 * nothing here turns it off again.
 */
package com.calbelor.ui.screen.hotel.gallery.item

import android.graphics.PointF

import com.calbelor.frescozoomable.gesture.TransformGestureDetector
import com.calbelor.frescozoomable.zoomable.AnimatedZoomableController

class AdvancedZoomableController(transformGestureDetector: TransformGestureDetector) :
    AnimatedZoomableController(transformGestureDetector) {

    private var afterZoomRecovery = false

    override fun onGestureEnd(detector: TransformGestureDetector) {
        super.onGestureEnd(detector)
        // The parent's gesture-end handling runs first, then the reset replaces whatever zoom the
        // gesture left.
        if (afterZoomRecovery) {
            recoverToInitialState()
        }
    }

    fun recoverToInitialState() {
        // Pairs the image origin with the view origin at minScaleFactor, so the image returns to
        // its smallest fit.
        zoomToPoint(
            minScaleFactor,
            PointF(0f, 0f),
            PointF(0f, 0f),
            7,
            250,
            null
        )
    }

    fun enableAfterZoomRecovery() {
        afterZoomRecovery = true
    }

    companion object
}
