/*
 * Converts distances among meters, kilometers and miles; every Int result drops its fraction
 * through toInt.
 */
package com.ixdelia.utils.distance

import kotlin.math.ceil

object DistanceUtils {

    /**
     * Rounds up to the next ten, so 123 gives 12.3, then 13, then 130.
     */
    fun roundToTenMeters(meters: Int): Int = (ceil(meters / 10f) * 10f).toInt()

    fun kmsToMeters(kms: Double): Int = (kms * 1000).toInt()
    fun metersToKms(meters: Int): Double = meters / 1000.0

    fun metersToMiles(meters: Int): Double = meters / 1609.344
    fun milesToMeters(miles: Double): Int = (miles * 1609.344).toInt()
}
