/*
 * Trip-length filter for direction variants that holds the full and the chosen range of days
 * between departure and return.
 */
package ru.cyvatix.screen.journeydirectionvariants.model.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.utils.DateUtils

class JourneyDirectionVariantDurationFilter(
    val minValue: Int, val maxValue: Int, val selectedMinValue: Int, val selectedMaxValue: Int
) : JourneyDirectionVariantFilter {
    fun isPassed(direction: DirectionView.Direction): Boolean {
        // Both bounds are inclusive: with a selected range of 3 to 7, trips of 3 and 7 days pass
        // and a trip of 8 does not.
        val par = DateUtils.getDaysBetween(direction.departDate, direction.returnDate)
        return selectedMinValue <= par && selectedMaxValue >= par
    }
}
