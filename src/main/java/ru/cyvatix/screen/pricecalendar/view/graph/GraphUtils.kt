/*
 * Converts between column positions, counted in days from today, and calendar dates or
 * server-format date strings. Position 0 is the current moment, and getColumnPositionByDate maps a
 * date back to its whole-day offset from today's local midnight.
 */
package ru.cyvatix.screen.pricecalendar.view.graph

import java.util.Calendar
import java.util.concurrent.TimeUnit

import ru.cyvatix.utils.DateUtils

object GraphUtils {

    fun getDateStringByColumnPosition(position: Int): String {
        val date = getCalendarByColumnPosition(position).time
        return DateUtils.dateToServerDateFormat(date) ?: ""
    }

    fun getCalendarByColumnPosition(position: Int): Calendar {
        val now = Calendar.getInstance()
        now.add(Calendar.DAY_OF_MONTH, position)
        return now
    }

    fun getCalendarByDate(dateString: String): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.getDateFromServerFormat(dateString)
        return calendar
    }

    fun getColumnPositionByDate(cal: Calendar): Int {
        val now = Calendar.getInstance()
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)

        // Adding zone and DST offsets compares local wall-clock times; toDays truncates, e.g.
        // tomorrow at 15:00 is 1 day 15 h after today's midnight and gives column 1.
        val differenceMillis = (cal.timeInMillis + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) -
                (now.timeInMillis + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET))
        return TimeUnit.MILLISECONDS.toDays(differenceMillis).toInt()
    }

    /** Return month+year in string format: *monthOfYear**year*<br></br> for column by position  */
    fun getMonthYearId(position: Int): String {
        return getCalendarByColumnPosition(position).monthYearId
    }
}
