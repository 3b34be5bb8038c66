/*
 * Declares the contract a week row uses to build each day cell's view and its model, so that day
 * rendering can be swapped without changing the row.
 */
package ru.cyvatix.ui.views.calendarv2.factory

import android.content.Context

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

import ru.cyvatix.ui.views.calendarv2.CalendarSettings
import ru.cyvatix.ui.views.calendarv2.model.BaseCalendarDayModel
import ru.cyvatix.ui.views.calendarv2.view.BaseCalendarDayView

interface CalendarDayItemFactory {

    fun createView(context: Context): BaseCalendarDayView
    fun createModel(date: LocalDate, month: Month, calendarSettings: CalendarSettings, dayIndex: Int): BaseCalendarDayModel

}
