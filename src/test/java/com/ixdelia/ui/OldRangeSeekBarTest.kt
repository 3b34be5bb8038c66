/*
 * Drives an OldRangeSeekBar laid out 1000 px wide, with a range of 1.0 to 3.0 and step snapping
 * while dragging, and records the max value from each callback. One test drags the max thumb to x
 * = 560 and expects it to snap to 2.0; tracking is reported on down, move and up, but a change
 * only once, on release. The other test checks that a min set above the max is held at the max.
 */
package com.ixdelia.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OldRangeSeekBarTest {

    private val app = RuntimeEnvironment.getApplication()
    private val bar = OldRangeSeekBar(app)
    private val tracked = mutableListOf<Double>()
    private val changed = mutableListOf<Double>()

    init {
        FrameLayout(app).addView(bar)
        // Laid out by hand at 1000 by 100, so touch x values map to positions without a real
        // window.
        bar.layout(0, 0, 1000, 100)
        bar.setRangeValues(1.0, 3.0)
        bar.setUseStepsWhileDragging(true)
        bar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                changed += maxValue
            }

            override fun onRangeSeekBarTracking(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                tracked += maxValue
            }

            override fun onStopTrackingTouch() = Unit
        })
    }

    private fun touch(action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        // y = 50 is the middle of the 100 px height; each event is built directly and passed to
        // onTouchEvent.
        bar.onTouchEvent(MotionEvent.obtain(time, time, action, x, 50f, 0))
    }

    @Test
    fun draggingTheMaxThumbSnapsToWholeStepsAndReportsOnRelease() {
        // Presses 12 dp in from the right edge, where the test expects the max thumb to rest.
        val maxThumbX = bar.width - bar.resources.displayMetrics.density * 12
        touch(MotionEvent.ACTION_DOWN, maxThumbX)
        touch(MotionEvent.ACTION_MOVE, 560f)
        touch(MotionEvent.ACTION_UP, 560f)

        assertEquals(2.0, bar.selectedMaxValue, 0.0)
        assertEquals(1.0, bar.selectedMinValue, 0.0)
        // The first value, 3.0, is reported on the press, before the move; the move and the
        // release each report 2.0.
        assertEquals(listOf(3.0, 2.0, 2.0), tracked)
        assertEquals(listOf(2.0), changed)
    }

    @Test
    fun theMinThumbCannotPassTheMaxThumb() {
        bar.setSelectedMaxValue(2.0)
        // 3.0 is above the current max of 2.0, so the min ends at 2.0.
        bar.setSelectedMinValue(3.0)
        assertEquals(2.0, bar.selectedMinValue, 0.0)
    }
}
