/*
 * Actions a date selector can report: one date, a range whose end may be null, a choice of
 * yesterday, and the month shown.
 */
package ru.cyvatix.ui.views.calendarv2

import org.threeten.bp.LocalDate

sealed class CalendarViewAction {
    data class OnDateSelected(val date: LocalDate) : CalendarViewAction()
    data class OnRangeSelected(val start: LocalDate, val end: LocalDate?) : CalendarViewAction()
    object OnYesterdaySelected : CalendarViewAction()
    data class OnMonthShown(val monthDate: LocalDate) : CalendarViewAction()
}
