/*
 * Builds the plain day cell view and the DayItem model behind each cell. The model records the
 * enable state, whether the date falls outside the displayed month, and the cell's place within a
 * visual run of enabled days. That place is derived from the row column and the enabled state of
 * the neighbouring days, and it is mirrored for right-to-left layouts.
 */
package ru.cyvatix.ui.views.calendarv2.factory

import android.content.Context

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

import ru.cyvatix.ui.views.calendarv2.CalendarSettings
import ru.cyvatix.ui.views.calendarv2.isDateEnabled
import ru.cyvatix.ui.views.calendarv2.isYesterday
import ru.cyvatix.ui.views.calendarv2.model.BaseCalendarDayModel
import ru.cyvatix.ui.views.calendarv2.model.DayItem
import ru.cyvatix.ui.views.calendarv2.view.BaseCalendarDayView
import ru.cyvatix.ui.views.calendarv2.view.DayView

open class DefaultCalendarDayItemFactory : CalendarDayItemFactory {

    override fun createView(context: Context): BaseCalendarDayView {
        return DayView.create(context)
    }

    override fun createModel(date: LocalDate, month: Month, calendarSettings: CalendarSettings, dayIndex: Int): BaseCalendarDayModel {
        // A month's first or last day standing alone at the edge of its week row is SINGLE;
        // otherwise the position depends on the row index and on whether the neighbouring days are enabled.
        val positionInWeek = if (date == date.withDayOfMonth(1) &&
            ((dayIndex == 0 && calendarSettings.isRtl) || (dayIndex == 6) && (!calendarSettings.isRtl))
        ) {
            // For example, in left-to-right layout the 1st of a month in column 6 has no neighbour
            // after it in the row.
            DayItem.PositionInWeek.SINGLE
        } else if (date == date.withDayOfMonth(date.lengthOfMonth()) &&
                ((dayIndex == 6 && calendarSettings.isRtl) || (dayIndex == 0) && (!calendarSettings.isRtl))) {
            // A last day in column 0 (left-to-right) or in column 6 (right-to-left) also stands
            // alone.
            DayItem.PositionInWeek.SINGLE
        } else {
            val dayMinusOne = date.minusDays(1)
            when {
                dayIndex == 0 -> DayItem.PositionInWeek.START
                // Today continues a run even when the previous day is disabled.
                dayMinusOne.isDateEnabled(month, calendarSettings) || date == LocalDate.now() -> when {
                    dayIndex == 6 -> DayItem.PositionInWeek.END
                    date.plusDays(1).isDateEnabled(month, calendarSettings) -> DayItem.PositionInWeek.MIDDLE
                    // When the next day is disabled, this cell closes the run, which is named
                    // START in right-to-left layout because the row is mirrored.
                    calendarSettings.isRtl -> DayItem.PositionInWeek.START
                    else -> DayItem.PositionInWeek.END
                }
                // When the previous day is disabled, this cell opens a run, and the name is
                // mirrored in the same way.
                calendarSettings.isRtl -> DayItem.PositionInWeek.END
                else -> DayItem.PositionInWeek.START
            }
        }
        // isPartOfAnotherMonth is true for the leading or trailing days of neighbouring months
        // that share a row with the displayed month.
        return DayItem(
            date = date,
            enableState = when {
                // YESTERDAY is checked first, so it takes precedence even when the date would
                // otherwise count as enabled.
                date.isYesterday(calendarSettings) -> DayItem.EnableState.YESTERDAY
                date.isDateEnabled(month, calendarSettings) -> DayItem.EnableState.ENABLED
                else -> DayItem.EnableState.DISABLED
            },
            isPartOfAnotherMonth = month != date.month,
            positionInWeek = positionInWeek,
            dateSelector = calendarSettings.calendarType.dateSelector
        )
    }

}
