/*
 * Keeps a list of open-jaw route segment views in step with a list of segment data. Two segment
 * views come from the inflated layout under keys 0 and 1. initSegments updates these in place,
 * appends new views for extra positions, and removes views past the end of the data. Each view's
 * tag holds its position, which a block click turns into a bus event. Size changes are passed on
 * to an optional listener.
 */
package ru.cyvatix.ui.views.open_jaw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import java.util.TreeMap

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.searchform.events.OpenJawBlockClickedEvent

class OpenJawSubscriptionsParamsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), OpenJawSegmentView.OnBlockClickListener {

    /**
     * Keyed by segment position; the code treats keys as running 0 to size − 1, so the highest key
     * is size − 1.
     */
    private val segmentViews = TreeMap<Int, OpenJawSegmentView>()

    private var sizeListener: OnSizeChangedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.open_jaw_params_view, this, true)
    }

    fun setSizeListener(sizeListener: OnSizeChangedListener) {
        this.sizeListener = sizeListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(findViewById<OpenJawSegmentView>(R.id.openJawSegment1)) {
            setOnBlockClickListener(this@OpenJawSubscriptionsParamsView)
            // The tag is the segment number that onBlockClick reads back, so it must match the map
            // key.
            tag = 0
            segmentViews[0] = this
        }
        with(findViewById<OpenJawSegmentView>(R.id.openJawSegment2)) {
            setOnBlockClickListener(this@OpenJawSubscriptionsParamsView)
            tag = 1
            segmentViews[1] = this
        }
    }


    fun initSegments(segments: List<OpenJawViewSegment>) {
        for (position in segments.indices) {
            val viewSegment = segments[position]
            createOrUpdateSegment(position, viewSegment)
        }
        // find redundance segments, which were before and need to delete them
        removeRedundandSegments(segments.size - 1)
    }

    fun removeRedundandSegments(start: Int) {
        // For four stored views and two segments, start is 1 and keys 3 then 2 are removed, going
        // from the end so lower keys keep their positions.
        for (i in (segmentViews.size - 1) downTo start + 1) {
            val view = segmentViews.remove(i)
            findViewById<LinearLayout>(R.id.llOpenJawSegments).removeView(view)
        }
    }

    /**
     * Existing views are updated in place, and a position with no view gets a new one.
     */
    fun createOrUpdateSegment(position: Int, viewSegment: OpenJawViewSegment) {
        if (segmentViews[position] != null) {
            val depPlace = viewSegment.departurePlace
            val arrPlace = viewSegment.arrivalPlace
            segmentViews[position]?.apply {
                changeDepartureData(depPlace.code, depPlace.name, false)
                changeArrivalData(arrPlace.code, arrPlace.name, false)
                changeDateData(viewSegment.ddMMDate, viewSegment.year, false)
            }
        } else {
            addSegmentView(position, viewSegment)
        }
    }

    fun addSegmentView(position: Int, viewSegment: OpenJawViewSegment) {
        val segmentView = OpenJawSegmentView(context)
        val depPlace = viewSegment.departurePlace
        val arrPlace = viewSegment.arrivalPlace
        with(segmentView) {
            changeDepartureData(depPlace.code, depPlace.name, false)
            changeArrivalData(arrPlace.code, arrPlace.name, false)
            changeDateData(viewSegment.ddMMDate, viewSegment.year, false)
            segmentViews[position] = this
            setOnBlockClickListener(this@OpenJawSubscriptionsParamsView)
            tag = position
        }
        // Appends at the end of the container, so positions must be added in increasing order for
        // the on-screen order to match the keys.
        findViewById<LinearLayout>(R.id.llOpenJawSegments).addView(segmentView, findViewById<LinearLayout>(R.id.llOpenJawSegments).childCount)
    }

    fun disableSegmentViews() {
        for (key in segmentViews.keys) {
            segmentViews[key]?.disableClicks()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeListener?.onChanged(this)
    }

    override fun onBlockClick(view: OpenJawSegmentView, type: Int) {
        val segmentNumber = view.tag as Int
        // Forwards the clicked block type together with the segment number taken from the view's
        // tag, and fails if the tag is not an Int.
        BusProvider.getInstance().post(OpenJawBlockClickedEvent(segmentNumber, type))
    }

    interface OnSizeChangedListener {
        fun onChanged(view: OpenJawSubscriptionsParamsView)
    }
}
