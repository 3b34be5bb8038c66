/*
 * Shows one field of an open-jaw segment (departure, arrival or date) as a tappable block: an icon
 * while empty, and two text lines once data arrives. Construction reads the type attribute, then
 * inflates the layout, sets the icon and applies the empty state. readAttrs must come before
 * setUp, because both setUpIcon and setUpContentDescription branch on blockType. Each setData call
 * swaps icon and text visibility and rebuilds the spoken description.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.cyvatix.base.R

class OpenJawSegmentBlockView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    enum class BlockType {
        DEPARTURE,
        ARRIVAL,
        DATE
    }

    /**
     * Changed only by readAttrs; stays DEPARTURE when the attribute is absent.
     */
    var blockType = BlockType.DEPARTURE
        private set

    init {
        readAttrs(attrs)
        setUp()
    }

    fun setUp() {
        LayoutInflater.from(context).inflate(R.layout.open_jaw_segment_block_view, this, true)
        setUpIcon()
        // Starts the block in the empty state, with the icon shown and its description ending in
        // the select prompt.
        setData(null, null)
    }

    fun setData(top: String?, bottom: String?) {
        findViewById<TextView>(R.id.tvTop).text = top
        findViewById<TextView>(R.id.tvBottom).text = bottom
        // The icon returns only when both values are null; if either one is set, the text layout
        // is shown.
        if (top == null && bottom == null) {
            changeVisibility(false)
        } else {
            changeVisibility(true)
        }
        setUpContentDescription(top, bottom)
    }

    fun setUpContentDescription(top: String?, bottom: String?) {
        val labelText = when (blockType) {
            BlockType.DEPARTURE -> resources.getString(R.string.talk_back_departure)
            BlockType.ARRIVAL -> resources.getString(R.string.talk_back_arrival)
            BlockType.DATE -> resources.getString(R.string.talk_back_date)
        }
        // The values are spoken only when both are present, e.g. ARRIVAL with "A" and "B" gives
        // the arrival label followed by ". A B".
        val selectedText = if (top != null && bottom != null) {
            ". $top $bottom"
        } else {
            ". ${resources.getString(R.string.talk_back_select)}"
        }
        contentDescription = "${labelText}${selectedText}"
    }

    fun changeVisibility(hasData: Boolean) {
        if (hasData) {
            // INVISIBLE rather than GONE keeps the hidden child's space, so the block's size does
            // not change between states.
            findViewById<ImageView>(R.id.ivIcon).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.textInfoLayout).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.textInfoLayout).visibility = View.INVISIBLE
        }
    }

    fun readAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.OpenJawSegmentBlockView, 0, 0)
        // 1 maps to ARRIVAL and 2 to DATE; 0, the default, and any other value fall back to
        // DEPARTURE.
        val type = ta.getInt(R.styleable.OpenJawSegmentBlockView_open_jaw_type, 0)
        blockType = when (type) {
            1 -> BlockType.ARRIVAL
            2 -> BlockType.DATE
            else -> BlockType.DEPARTURE
        }
        // The TypedArray is recycled once the value has been read.
        ta.recycle()
    }

    fun setUpIcon() {
        if (blockType == BlockType.DEPARTURE || blockType == BlockType.ARRIVAL) {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_open_jaw_location)
        } else {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_open_jaw_calendar)
        }
    }
}
