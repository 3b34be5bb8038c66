/*
 * Turns a distance in meters into localized text for a unit system, using string resources both
 * for unit names and for the number-and-unit patterns. formatDistance picks one of three cases:
 * metric distances under 1000 m show meters rounded up to tens, other metric distances show
 * kilometers, and non-metric distances show miles. Unit labels come from the short-name lookups,
 * which together with getStringRes hold the METRIC to kilometers and NON_METRIC to miles mapping.
 */
package com.ixdelia.utils.distance

import android.content.res.Resources
import com.ixdelia.utils.R

class UnitSystemFormatter(private val resources: Resources) {

    companion object {
        /**
         * Both patterns receive the number as the first format argument and the unit label as the
         * second.
         */
        val PATTERN_INT = R.string.unit_system_pattern_int
        val PATTERN_DOUBLE = R.string.unit_system_pattern_double
        val MILES = R.string.unit_system_miles
        val KILOMETERS = R.string.unit_system_kilometers
        val MILES_SHORT = R.string.unit_system_miles_short
        val KILOMETERS_SHORT = R.string.unit_system_kilometers_short
        val METERS_SHORT = R.string.unit_system_meters_short
    }

    fun getStringRes(unitSystem: UnitSystem): Int =
        when (unitSystem) {
            UnitSystem.METRIC -> KILOMETERS
            UnitSystem.NON_METRIC -> MILES
        }

    fun getShortStringRes(unitSystem: UnitSystem): Int =
        when (unitSystem) {
            UnitSystem.METRIC -> KILOMETERS_SHORT
            UnitSystem.NON_METRIC -> MILES_SHORT
        }

    fun getString(unitSystem: UnitSystem): String =
        resources.getString(getStringRes(unitSystem))

    fun getShortString(unitSystem: UnitSystem): String =
        resources.getString(getShortStringRes(unitSystem))

    fun formatDistance(unitSystem: UnitSystem, meters: Int): String = when {

        // meters under 1000
        unitSystem == UnitSystem.METRIC && meters < 1000 -> {
            resources.getString(
                PATTERN_INT,
                DistanceUtils.roundToTenMeters(meters),
                resources.getString(METERS_SHORT)
            )
        }

        // metric
        unitSystem == UnitSystem.METRIC -> {
            resources.getString(
                PATTERN_DOUBLE,
                DistanceUtils.metersToKms(meters),
                getShortString(unitSystem)
            )
        }

        // non-metric
        else -> {
            // Non-metric has no meters case, so 500 m gives about 0.31 miles.
            resources.getString(
                PATTERN_DOUBLE,
                DistanceUtils.metersToMiles(meters),
                getShortString(unitSystem)
            )
        }
    }

}
