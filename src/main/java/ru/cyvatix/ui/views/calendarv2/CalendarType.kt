/*
 * A closed set of calendar modes, each carrying its own selector type, so callers can reach
 * dateSelector without checking which mode is active.
 */
package ru.cyvatix.ui.views.calendarv2

import ru.cyvatix.ui.views.calendarv2.selector.CalendarDateSelector
import ru.cyvatix.ui.views.calendarv2.selector.DepartDateSelector
import ru.cyvatix.ui.views.calendarv2.selector.RangeDateSelector

sealed class CalendarType {

    abstract val dateSelector: CalendarDateSelector

    data class Depart(override val dateSelector: DepartDateSelector) : CalendarType()

    data class Range(override val dateSelector: RangeDateSelector) : CalendarType()
}
