/*
 * Plus and minus buttons for the number of open-jaw segments: clicks pass a double-click guard and
 * go to the listener, while the owner decides the limits and enables or disables each button via
 * updateView.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks

class OpenJawSegmentCountView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Stays null until setOpenJawSegmentCountViewListener is called, and clicks are ignored until
     * then.
     */
    private var listener: OpenJawSegmentCountViewListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.open_jaw_search_segments_count_view, this, true) as OpenJawSegmentCountView
        setUpCallbacks()
    }

    fun setUpCallbacks() {
        findViewById<TextView>(R.id.increaseSegments).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) listener?.onIncreaseSegmentsClicked()
        }
        findViewById<TextView>(R.id.decreaseSegments).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) listener?.onDecreaseSegmentsClicked()
        }
    }

    fun setOpenJawSegmentCountViewListener(listener: OpenJawSegmentCountViewListener) {
        this.listener = listener
    }

    /**
     * This view stores no count; the caller passes what it currently allows.
     */
    fun updateView(canIncrease: Boolean, canDecrease: Boolean) {
        findViewById<TextView>(R.id.decreaseSegments).isEnabled = canDecrease
        findViewById<TextView>(R.id.increaseSegments).isEnabled = canIncrease
    }

    interface OpenJawSegmentCountViewListener {
        fun onIncreaseSegmentsClicked()
        fun onDecreaseSegmentsClicked()
    }
}
