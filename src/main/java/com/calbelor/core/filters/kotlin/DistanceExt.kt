package com.calbelor.core.filters.kotlin

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel

/**
 * From the nearest to the farthest hotel, in metres; hotels whose distance can't be measured are
 * left out, and with none left the range is 0..0.
 */
fun List<GodHotel>.distanceRangeTo(target: DistanceTarget): ClosedFloatingPointRange<Double> {
    val distances = mapNotNull { target.distanceTo(it.hotel) }
    return (distances.minOrNull() ?: 0.0)..(distances.maxOrNull() ?: 0.0)
}
