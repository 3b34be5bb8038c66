package ru.cyvatix.ui.views.calendarv2.selector

import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.CalendarViewAction

/**
 * Keeps the picked dates of a calendar and reports every pick on externalActions.
 */
interface CalendarDateSelector {

    val externalActions: PublishRelay<CalendarViewAction>

    /**
     * In order: the single date, or the start and (once picked) the end of a range.
     */
    val selectedDates: List<LocalDate>

    fun onDateSelect(date: LocalDate)
}

/**
 * Days before today can only be tapped when they are yesterday; they are reported, not picked.
 */
internal fun LocalDate.isBeforeToday() = isBefore(LocalDate.now())
