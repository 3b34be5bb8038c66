/*
 * Top-level helpers that turn yyyy-MM-dd date strings into the duration slider limit and weekday
 * availability. createWeekDaysModel and filterWeekDaysOutOfRange both move the end date back by
 * offsetDays and then ask dayOfWeekInRange about each day. That keeps the disabled days in the
 * model and the days dropped from the selection the same. A null date on either side means no
 * restriction.
 */
package ru.cyvatix.screen.discovery.journeycreation

import kotlin.math.min
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.DateUtils

fun getDurationRangeBarMaxValue(fromDateString: String?, toDateString: String?): Int {
    return if (fromDateString != null && toDateString != null)
        // The span in days is capped at 30: dates 10 days apart give 10 and 45 days apart give 30.
        // A reversed range gives a negative value unchanged.
        min(30, ChronoUnit.DAYS.between(LocalDate.parse(fromDateString, formatter()), LocalDate.parse(toDateString, formatter())).toInt())
    else
        30
}

fun createWeekDaysModel(selectedDays: List<DayOfWeek>,
                        fromDateString: String?,
                        toDateString: String?,
                        offsetDays: Int): List<WeekDayModel> {
    // The end date is shifted back by offsetDays before the weekday checks; a null end date stays
    // null, so every day stays enabled.
    val endDateString = toDateString?.let { LocalDate.parse(it, formatter()).minusDays(offsetDays.toLong()).format(formatter()) }
    return listOf(
            WeekDayModel(DayOfWeek.MONDAY, when {
                // DISABLED is checked first, so a selected day that falls outside the range is
                // shown as disabled, not selected.
                !dayOfWeekInRange(DayOfWeek.MONDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.MONDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            }),
            WeekDayModel(DayOfWeek.TUESDAY, when {
                !dayOfWeekInRange(DayOfWeek.TUESDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.TUESDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            }),
            WeekDayModel(DayOfWeek.WEDNESDAY, when {
                !dayOfWeekInRange(DayOfWeek.WEDNESDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.WEDNESDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            }),
            WeekDayModel(DayOfWeek.THURSDAY, when {
                !dayOfWeekInRange(DayOfWeek.THURSDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.THURSDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            }),
            WeekDayModel(DayOfWeek.FRIDAY, when {
                !dayOfWeekInRange(DayOfWeek.FRIDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.FRIDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            }),
            WeekDayModel(DayOfWeek.SATURDAY, when {
                !dayOfWeekInRange(DayOfWeek.SATURDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.SATURDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            }),
            WeekDayModel(DayOfWeek.SUNDAY, when {
                !dayOfWeekInRange(DayOfWeek.SUNDAY, fromDateString, endDateString) -> WeekDayState.DISABLED
                selectedDays.contains(DayOfWeek.SUNDAY) -> WeekDayState.SELECTED
                else -> WeekDayState.UNSELECTED
            })
    )
}

fun filterWeekDaysOutOfRange(selectedDays: List<DayOfWeek>, fromDateString: String?, toDateString: String?, offsetDays: Int): List<DayOfWeek> {
    // Same end-date shift as createWeekDaysModel, so the days dropped here are exactly the ones
    // that model marks DISABLED.
    val endDateString = toDateString?.let { LocalDate.parse(it, formatter()).minusDays(offsetDays.toLong()).format(formatter()) }
    return selectedDays.filter { dayOfWeekInRange(it, fromDateString, endDateString) }
}

fun dayOfWeekInRange(dayOfWeek: DayOfWeek, fromDateString: String?, toDateString: String?): Boolean {
    if (fromDateString != null && toDateString != null) {
        // Once DateUtils reports seven or more days between the dates, every weekday occurs, so no
        // weekday comparison is needed.
        if (DateUtils.getDaysBetween(fromDateString, toDateString) >= 7) return true
        val fromDayOfWeek = LocalDate.parse(fromDateString, formatter()).dayOfWeek
        val toDayOfWeek = LocalDate.parse(toDateString, formatter()).dayOfWeek
        when {
            // ISO values run from Monday = 1 to Sunday = 7. From Friday (5) to Tuesday (2) the
            // range wraps, so Wednesday (3) is below 5 and above 2 and is out, while Saturday (6)
            // is in.
            fromDayOfWeek.value <= toDayOfWeek.value ->
                return dayOfWeek.value <= toDayOfWeek.value && dayOfWeek.value >= fromDayOfWeek.value
            else ->
                // The range wraps over the end of the week
                return !(dayOfWeek.value < fromDayOfWeek.value && dayOfWeek.value > toDayOfWeek.value)
        }
    }
    // Missing either date leaves every weekday allowed.
    return true
}

/**
 * A new formatter is built on each call; parsing text in any other format throws
 * DateTimeParseException.
 */
fun formatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
