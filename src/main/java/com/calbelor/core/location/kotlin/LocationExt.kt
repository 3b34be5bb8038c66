/*
 * Converts Android Location fixes to API Coordinates and measures the distance between any mix of
 * the two. Each overload passes raw latitude and longitude in degrees to simpleDistance, which
 * returns metres.
 */
package com.calbelor.core.location.kotlin

import android.location.Location
import com.calbelor.api.model.Coordinates

fun Location.toCoordinates() = Coordinates(latitude, longitude)

fun Coordinates.simpleDistanceTo(point: Coordinates): Double =
    simpleDistance(latitude, longitude, point.latitude, point.longitude)

fun Location.simpleDistanceTo(point: Location): Double =
    simpleDistance(latitude, longitude, point.latitude, point.longitude)

fun Location.simpleDistanceTo(point: Coordinates): Double =
    simpleDistance(latitude, longitude, point.latitude, point.longitude)

/**
 * Great-circle distance in metres (spherical law of cosines).
 */
fun simpleDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    // Identical points return exactly 0.0 and skip the trigonometry.
    if ((lat1 == lat2) && (lon1 == lon2)) {
        return 0.0
    }
    // degrees to radians
    val radlat1 = lat1 * 0.017453292519943295
    val radlat2 = lat2 * 0.017453292519943295
    val radlon1 = lon1 * 0.017453292519943295
    val radlon2 = lon2 * 0.017453292519943295
    // This is the cosine of the central angle. For example, (0,0) to (0,1) gives cos 1°, then acos
    // gives 0.017453 rad, and times the radius that is about 111,195 m.
    val dist = Math.sin(radlat1) * Math.sin(radlat2) + Math.cos(radlat1) *
        Math.cos(radlat2) * Math.cos(radlon2 - radlon1)
    // mean Earth radius in metres
    return Math.acos(dist) * 6371010.0
}
