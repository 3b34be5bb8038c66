/*
 * Shows a horizontal segmented control built from radio buttons. setItems inflates one button per
 * segment, gives each a new view id mapped back to its Segment, and picks start, middle or end
 * backgrounds by position. Checking a button emits its Segment on togglesStream. During
 * measurement, the shared text size is cut one pixel at a time while any label is ellipsized.
 */
package com.calbelor.ui.screen.hotel.offers.filters.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.calbelor.core.R
import com.jakewharton.rxrelay2.PublishRelay

class SegmentRadioGroup(context: Context, attrs: AttributeSet) : RadioGroup(context, attrs) {

    /**
     * The checked-change listener looks up this map to turn a button's view id back into its
     * Segment.
     */
    private val items = mutableMapOf<Int, Segment>()

    val togglesStream = PublishRelay.create<Segment>()

    private val radioButtons: Sequence<RadioButton>
        get() = children.filterIsInstance<RadioButton>()

    init {
        orientation = HORIZONTAL
        // Clearing the check calls the listener with -1, for which findViewById returns null, so
        // nothing is emitted.
        setOnCheckedChangeListener { _, checkedId ->
            if (findViewById<RadioButton>(checkedId) != null) {
                togglesStream.accept(items.getValue(checkedId))
            }
        }
    }

    fun setItems(segments: List<Segment>) {
        removeAllViews()
        segments.forEachIndexed { index, item ->
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val radioButton = inflater.inflate(R.layout.hl_view_radio_button, this, false) as RadioButton
            radioButton.text = item.title
            val id = View.generateViewId()
            this.items[id] = item
            radioButton.id = id
            // A single segment has index 0, so it matches the first branch and gets the start
            // background. With three segments, indexes 0, 1 and 2 get start, middle and end.
            val drawableResId = when (index) {
                0 -> R.drawable.hl_segment_start
                segments.size - 1 -> R.drawable.hl_segment_end
                else -> R.drawable.hl_segment_middle
            }
            radioButton.setBackgroundResource(drawableResId)
            radioButton.isChecked = item.checked
            addView(radioButton)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Shrink the text by one pixel and remeasure while any label is ellipsized
        val hasEllipsizedButtons = radioButtons.count {
            it.layout?.let { layout ->
                layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
            } == true
        } > 0
        if (hasEllipsizedButtons) {
            // The first button's size in pixels is applied to all buttons, for example 14px
            // becomes 13px. Calling measure again reruns this check, so the text steps down one
            // pixel per pass until nothing is ellipsized. With no buttons the count is zero, so
            // first() is never reached.
            val newTextSize = radioButtons.first().textSize - 1
            // At 1px the new size would be 0, so shrinking stops there.
            if (newTextSize > 0) {
                radioButtons.forEach {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
                }
                measure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    data class Segment(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
