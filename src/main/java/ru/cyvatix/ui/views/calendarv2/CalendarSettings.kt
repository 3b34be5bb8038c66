/*
 * Immutable options shared by the calendar views: selection mode, first weekday, date bounds, cell
 * size and direction.
 */
package ru.cyvatix.ui.views.calendarv2

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

data class CalendarSettings(
    val calendarType: CalendarType,
    val startDayOfWeek: DayOfWeek,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val dayCellWidth: Int,
    val dayCellHeight: Int,
    val isRtl: Boolean
)
