/*
 * Turns a distance in meters into a short localized string in kilometers or miles, using format
 * strings and unit symbols read once from resources. One variant shows metric distances under 1000
 * meters as meters, rounded by DistanceUtils.roundToTenMeters. All formatting uses the default
 * locale, so separators follow device settings.
 */
package com.calbelor.utils

import android.content.res.Resources
import com.ixdelia.utils.distance.DistanceUtils
import com.ixdelia.utils.distance.UnitSystem
import java.util.Locale

class DistanceFormatter(resources: Resources) {

    /**
     * Both formats take the number first and the unit symbol second, and the km/miles format is
     * shared by both unit systems.
     */
    private val metersFormat = resources.getString(R.string.hl_meters_format)
    private val kmMilesFormat = resources.getString(R.string.hl_km_miles_format)

    private val kilometersSymbol = resources.getString(R.string.hl_kilometers_symbol)
    private val milesSymbol = resources.getString(R.string.hl_miles_symbol)
    private val metersSymbol = resources.getString(R.string.hl_meters_symbol)

    /**
     * Any unit system other than METRIC falls through to miles.
     */
    fun formatShort(meters: Int, unitSystem: UnitSystem) = if (unitSystem == UnitSystem.METRIC) {
        formatToKms(meters)
    } else {
        formatToMiles(meters)
    }.toString()

    fun formatShortWithFirstKmScaledToMeters(
        meters: Int,
        unitSystem: UnitSystem
    ): String {
        val distance: CharSequence = when {
            // For example, 850 meters in METRIC takes this meters branch, while exactly 1000
            // meters goes to kilometers.
            unitSystem == UnitSystem.METRIC && meters < 1000 ->
                formatToMeters(DistanceUtils.roundToTenMeters(meters))
            unitSystem == UnitSystem.METRIC -> formatToKms(meters)
            else -> formatToMiles(meters)
        }

        return distance.toString()
    }

    private fun formatToKms(meters: Int): String {
        val kms = DistanceUtils.metersToKms(meters)
        return String.format(Locale.getDefault(), kmMilesFormat, kms, kilometersSymbol)
    }

    private fun formatToMiles(meters: Int): String {
        val miles = DistanceUtils.metersToMiles(meters)
        return String.format(Locale.getDefault(), kmMilesFormat, miles, milesSymbol)
    }

    private fun formatToMeters(roundedMeters: Int): String {
        return String.format(Locale.getDefault(), metersFormat, roundedMeters, metersSymbol)
    }
}
