/*
 * Shows one open-jaw segment as three OpenJawSegmentBlockView children for departure, arrival and
 * date. updateView pushes segment data into each block, and clicks on a block reach the listener
 * as a distinct callback after a double-click guard.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.utils.Hacks

class OpenJawSegmentView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var listener: OpenJawSegmentViewListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.open_jaw_search_segment_view, this, true)
    }

    /**
     * Click listeners are set here rather than in init, so they are set again on every attach,
     * each time replacing the previous ones.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<OpenJawSegmentBlockView>(R.id.arrivalView).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) listener?.onArrivalClicked()
        }
        findViewById<OpenJawSegmentBlockView>(R.id.dateView).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) listener?.onDateClicked()
        }
        findViewById<OpenJawSegmentBlockView>(R.id.departureView).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) listener?.onDepartureClicked()
        }
    }

    /**
     * Places show the code on top and the name below, and the date shows ddMMDate above year; a
     * block shows its icon only when both values are null.
     */
    fun updateView(segment: OpenJawViewSegment) {
        findViewById<OpenJawSegmentBlockView>(R.id.arrivalView).setData(
            segment.arrivalPlace.code,
            segment.arrivalPlace.name
        )
        findViewById<OpenJawSegmentBlockView>(R.id.dateView).setData(
            segment.ddMMDate,
            segment.year
        )
        findViewById<OpenJawSegmentBlockView>(R.id.departureView).setData(
            segment.departurePlace.code,
            segment.departurePlace.name
        )
    }

    /**
     * Accepts null, so the owner can detach its listener, after which clicks do nothing.
     */
    fun setSegmentViewListener(listener: OpenJawSegmentViewListener?) {
        this.listener = listener
    }

    interface OpenJawSegmentViewListener {
        fun onArrivalClicked()
        fun onDateClicked()
        fun onDepartureClicked()
    }
}
