/*
 * Date checks against the calendar's configured bounds.
 */
package ru.cyvatix.ui.views.calendarv2

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

/**
 * A date is enabled only inside the given month and from startDate up to endDate, but not on
 * endDate itself.
 */
fun LocalDate.isDateEnabled(month: Month, calendarSettings: CalendarSettings): Boolean {
    return this.month == month && this >= calendarSettings.startDate && this < calendarSettings.endDate
}

/**
 * True only when the date is both the day before startDate and yesterday.
 */
fun LocalDate.isYesterday(calendarSettings: CalendarSettings): Boolean {
    return this == calendarSettings.startDate.minusDays(1.toLong()) && this == LocalDate.now().minusDays(1.toLong())
}
