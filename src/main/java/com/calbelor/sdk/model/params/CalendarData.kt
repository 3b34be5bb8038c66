package com.calbelor.sdk.model.params

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

data class CalendarData(
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val lastUpdateTimestamp: Long = 0
) {
    /**
     * Nights between check-in and check-out, e.g. 1 for a stay from today to tomorrow.
     */
    val nightsCount: Int
        get() = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
}
