package ru.cyvatix.ui.views.calendarv2.model

import org.threeten.bp.LocalDate

/**
 * date is the 1st of the month the header names.
 */
data class MonthHeaderItem(val date: LocalDate) : CalendarViewItem
