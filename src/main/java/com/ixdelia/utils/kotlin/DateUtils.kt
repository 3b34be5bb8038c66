/*
 * Date helpers built on ThreeTen: they parse fixed-format date and time strings, give today and
 * neighbouring days from the device clock, convert epoch millis in UTC or the device zone, and
 * build locale-aware formatters. actualToday steps back one day while the GMT-12 calendar date
 * still differs from the local one, so a date stays current until it has ended there.
 */
package com.ixdelia.utils.kotlin

import android.os.Build
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DecimalStyle
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

object DateUtils {

    /**
     * Expects the date as yyyy-MM-dd and the time as HH:mm; any other shape throws
     * DateTimeParseException.
     */
    fun dateTimeOf(date: String, time: String): LocalDateTime {
        return LocalDateTime.of(
                LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm")))
    }

    fun today(): LocalDate {
        return LocalDate.now()
    }

    fun actualToday(): LocalDate {
        return if (isPreviousDayActualAnywhereOnThePlanet())
            LocalDate.now().minusDays(1)
        else
            LocalDate.now()
    }

    fun tomorrow(): LocalDate {
        return LocalDate.now().plusDays(1)
    }

    fun daysBetween(day1: LocalDate, day2: LocalDate): Int {
        // The absolute value makes argument order irrelevant: two dates three days apart give 3
        // either way.
        return Math.abs(ChronoUnit.DAYS.between(day1, day2).toInt())
    }

    fun fromUtcTime(utcTimeMillis: Long): LocalDateTime {
        return Instant.ofEpochMilli(utcTimeMillis).atZone(Clock.systemUTC().zone).toLocalDateTime()
    }

    fun fromTime(timeMillis: Long): LocalDateTime {
        return Instant.ofEpochMilli(timeMillis).atZone(Clock.systemDefaultZone().zone).toLocalDateTime()
    }

    fun fromPattern(pattern: String): DateTimeFormatter {
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
                .withDecimalStyle(
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                            DecimalStyle.ofDefaultLocale()
                        else
                            DecimalStyle.STANDARD)
    }

    fun isPreviousDayActualAnywhereOnThePlanet(): Boolean {
        val localDateInDefaultTimeZone = LocalDateTime.now(ZoneId.systemDefault()).toLocalDate()
        val localDateWhereDatelineIsOver = LocalDateTime.now(ZoneId.of("GMT-12")).toLocalDate()

        // At 05:00 local time in UTC+2 it is 15:00 on the previous day in GMT-12, so the dates
        // differ and this returns true.
        return localDateInDefaultTimeZone != localDateWhereDatelineIsOver
    }

    fun dayDescription(date: LocalDate): String {
        val formatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
        val formattedDate = date.format(formatter)

        return "$formattedDate."
    }
}
