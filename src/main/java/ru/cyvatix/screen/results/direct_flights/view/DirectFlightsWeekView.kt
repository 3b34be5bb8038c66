package ru.cyvatix.screen.results.direct_flights.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Date
import ru.cyvatix.base.R
import ru.cyvatix.utils.DateUtils

/**
 * The days with direct flights of one way of the trip, under a departure or return title; a
 * one-way trip (NONE) shows the days without a title.
 */
class DirectFlightsWeekView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class Direction { NONE, DEPART, RETURN }

    init {
        orientation = VERTICAL
    }

    fun setData(dates: List<Date>, direction: Direction) {
        removeAllViews()
        val title = when (direction) {
            Direction.DEPART -> R.string.cal_header_depart_title
            Direction.RETURN -> R.string.cal_header_return_title
            Direction.NONE -> null
        }
        title?.let { addView(TextView(context).apply { setText(it) }) }
        val days = LinearLayout(context)
        dates.forEach { date ->
            days.addView(DateTextView(context).apply {
                text = DateUtils.parseDateToSimpleFormatString(context, date)
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            })
        }
        addView(days)
    }
}
