package com.calbelor.ui.view.calendar

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

/**
 * One month of the calendar: which month it is, its first day and its title.
 */
data class MonthDescriptor(
    val month: Month,
    val year: Int,
    val date: LocalDate,
    val label: String
)
