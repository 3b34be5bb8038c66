package ru.cyvatix.utils

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

object DayOfWeekUtils {

    /**
     * The weekday of a yyyy-MM-dd date.
     */
    @JvmStatic
    fun toDayOfWeek(date: String): DayOfWeek = LocalDate.parse(date).dayOfWeek

    /**
     * The server's name of the day, e.g. "monday".
     */
    @JvmStatic
    fun toServerName(dayOfWeek: DayOfWeek): String = dayOfWeek.name.toLowerCase(Locale.US)
}
