/*
 * LocalDate and LocalTime extensions that turn a date into epoch millis at midnight, check
 * inclusive ranges and format short strings through DateUtils.fromPattern and Android's DateUtils.
 */
package com.ixdelia.utils.kotlin

import android.content.Context
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import android.text.format.DateUtils as AndroidDateUtils

/**
 * Midnight in the device zone, so the same date gives different millis on devices set to different
 * zones.
 */
val LocalDate.time: Long
    get() {
        return atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

val LocalDate.timeUTC: Long
    get() {
        return atStartOfDay(Clock.systemUTC().zone).toInstant().toEpochMilli()
    }

fun LocalDate.isBetween(start: LocalDate, end: LocalDate): Boolean {
    return !isBefore(start) && !isAfter(end)
}

fun LocalDate.printMediumDateWithoutYear(context: Context): String {
    val date = AndroidDateUtils.formatDateTime(context, time, AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_NO_YEAR)
    val weekday = AndroidDateUtils.formatDateTime(context, time, AndroidDateUtils.FORMAT_SHOW_WEEKDAY)
    // The weekday comes after the date, and both are formatted from the device-zone midnight
    // millis.
    return String.format("%s, %s", date, weekday)
}

fun LocalTime.format(): String {
    return format(DateUtils.fromPattern("HH:mm"))
}

fun LocalDate.short(): String {
    return format(DateUtils.fromPattern("d.MM"))
}
