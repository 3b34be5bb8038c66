/*
 * Single-date picker for the depart calendar. A tap on a day before today is reported as
 * OnYesterdaySelected and changes nothing; any other tap replaces date and reports OnDateSelected.
 */
package ru.cyvatix.ui.views.calendarv2.selector

import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.CalendarViewAction

class DepartDateSelector(
    var date: LocalDate?,
    calendarActions: PublishRelay<CalendarViewAction>
) : CalendarDateSelector {

    override val externalActions: PublishRelay<CalendarViewAction> = calendarActions

    override val selectedDates: List<LocalDate>
        get() = listOfNotNull(date)

    override fun onDateSelect(date: LocalDate) {
        if (date.isBeforeToday()) {
            externalActions.accept(CalendarViewAction.OnYesterdaySelected)
            return
        }
        // Set before emitting, so a subscriber reading selectedDates while handling the action
        // already sees the new date.
        this.date = date
        externalActions.accept(CalendarViewAction.OnDateSelected(date))
    }
}
