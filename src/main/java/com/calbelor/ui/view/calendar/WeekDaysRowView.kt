/*
 * Fills the header row with localized weekday names, starting on the locale's first day of the
 * week and mirrored for right-to-left locales. Saturday and Sunday get the holiday colour.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.utils.kotlin.isRtl
import com.ixdelia.ui.utils.getColor

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.WeekFields

class WeekDaysRowView(
    context: Context,
    attrs: AttributeSet? = null
) : CalendarRowView(context, attrs) {
    init {
        isHeaderRow = true
    }

    fun configure(weekdayNameFormat: DateTimeFormatter, locale: Locale) {
        // Setting the localized day-of-week field to 1 moves to this week's first day for the
        // locale, for example Sunday for the US or Monday for Germany.
        var date = LocalDate.now().with(WeekFields.of(locale).dayOfWeek(), 1)
        val isRtl = locale.isRtl()
        for (c in 0..6) {
            // In right-to-left locales the first day goes into the last child, and later days fill
            // toward the start.
            val cell = getChildAt(if (isRtl) 6 - c else c) as TextView
            cell.text = weekdayNameFormat.format(date).capitalize()
            // Saturday and Sunday are treated as holidays whatever the locale.
            val holiday = date.dayOfWeek == DayOfWeek.SUNDAY
                || date.dayOfWeek == DayOfWeek.SATURDAY

            cell.setTextColor(
                getColor(
                    if (holiday) R.color.hl_calendar_week_holiday
                    else R.color.hl_calendar_week_work_day
                )
            )
            date = date.plusDays(1)
        }
    }
}
