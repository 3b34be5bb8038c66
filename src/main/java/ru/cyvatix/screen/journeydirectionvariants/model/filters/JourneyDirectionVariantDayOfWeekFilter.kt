/*
 * Day-of-week filter for direction variants that holds the days the user picked and the days
 * present in the data. isPassed keeps a direction whose departure weekday is among the selected
 * days, and disabledDaysOfWeeks gives the weekdays that have no data.
 */
package ru.cyvatix.screen.journeydirectionvariants.model.filters

import org.threeten.bp.DayOfWeek
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.utils.DayOfWeekUtils

class JourneyDirectionVariantDayOfWeekFilter(
    val selectedDaysOfWeek: List<DayOfWeek>,
    val availableDaysOfWeek: List<DayOfWeek>
) : JourneyDirectionVariantFilter {

    /**
     * An empty selection passes every direction. For example, a selection of [] keeps all
     * directions, while [MONDAY] keeps only Monday departures.
     */
    fun isPassed(direction: DirectionView.Direction): Boolean {
        return selectedDaysOfWeek.isEmpty() ||
                selectedDaysOfWeek.contains(DayOfWeekUtils.toDayOfWeek(direction.departDate))
    }

    /**
     * This is recomputed on each read as all seven days minus availableDaysOfWeek, in
     * Monday-to-Sunday order. For example, available [MONDAY, FRIDAY] gives the other five days.
     */
    val disabledDaysOfWeeks: List<DayOfWeek>
        get() {
            val result = ALL_DAYS_OF_WEEK.toMutableList()
            result.removeAll(availableDaysOfWeek)
            return result
        }

    companion object {
        private val ALL_DAYS_OF_WEEK = listOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        )
    }
}
