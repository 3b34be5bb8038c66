package ru.cyvatix.ui.views.calendarv2.model

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

/**
 * Seven days from startDate, shown under the header of month; days of other months are hidden.
 */
data class WeekItem(val startDate: LocalDate, val month: Month) : CalendarViewItem
