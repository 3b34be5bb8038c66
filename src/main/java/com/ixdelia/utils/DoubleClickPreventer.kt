/*
 * Tells whether a click falls inside a fixed window after the last accepted click.
 */
package com.ixdelia.utils

import java.util.concurrent.TimeUnit

class DoubleClickPreventer(duration: Long, unit: TimeUnit) {
    private val skipDurationInMillis = unit.toMillis(duration)
    private var lastClickTime = 0L

    fun preventDoubleClick(): Boolean {
        val eventTime = System.currentTimeMillis()
        val timeDifference = eventTime - lastClickTime
        // With a 300 ms window, a click 200 ms after an accepted one returns true and leaves
        // lastClickTime alone; a click at 400 ms, or a negative gap after a clock change, is
        // accepted and restarts the window.
        return if (0 <= timeDifference && skipDurationInMillis >= timeDifference) {
            true
        } else {
            lastClickTime = eventTime
            false
        }
    }
}
