package ru.cyvatix.ui.views.calendarv2.model

import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.selector.CalendarDateSelector

data class DayItem(
    val date: LocalDate,
    val enableState: EnableState,
    val isPartOfAnotherMonth: Boolean,
    val positionInWeek: PositionInWeek,
    val dateSelector: CalendarDateSelector
) : BaseCalendarDayModel {

    /**
     * A week row that crosses a month edge keeps the other month's days as empty cells.
     */
    val visible: Boolean
        get() = !isPartOfAnotherMonth

    enum class EnableState { ENABLED, DISABLED, YESTERDAY }

    /**
     * Where the day stands in its run of enabled days within the week row.
     */
    enum class PositionInWeek { START, MIDDLE, END, SINGLE }
}
