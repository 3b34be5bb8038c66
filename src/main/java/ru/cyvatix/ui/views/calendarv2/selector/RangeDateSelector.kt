package ru.cyvatix.ui.views.calendarv2.selector

import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.CalendarViewAction

/**
 * The first pick sets the start; the next pick on or after it sets the end. A pick before the
 * start, or any pick once both are set, starts a new range.
 */
class RangeDateSelector(
    var start: LocalDate?,
    var end: LocalDate?,
    calendarActions: PublishRelay<CalendarViewAction>
) : CalendarDateSelector {

    override val externalActions: PublishRelay<CalendarViewAction> = calendarActions

    override val selectedDates: List<LocalDate>
        get() = listOfNotNull(start, end)

    override fun onDateSelect(date: LocalDate) {
        if (date.isBeforeToday()) {
            externalActions.accept(CalendarViewAction.OnYesterdaySelected)
            return
        }
        val currentStart = start
        if (currentStart == null || end != null || date.isBefore(currentStart)) {
            start = date
            end = null
        } else {
            end = date
        }
        externalActions.accept(CalendarViewAction.OnRangeSelected(checkNotNull(start), end))
    }
}
