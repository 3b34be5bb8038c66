/*
 * Converts between the API's Coordinates and the map LatLng type, and measures distances through
 * simpleDistance on raw latitude and longitude values.
 */
package com.calbelor.utils.kotlin

import com.calbelor.api.model.Coordinates
import com.calbelor.core.location.kotlin.simpleDistance
import com.ixdelia.maps.model.LatLng

fun Coordinates.toLatLng() = LatLng(latitude, longitude)

fun LatLng.toCoordinates() = Coordinates(latitude, longitude)

fun LatLng.simpleDistanceTo(point: LatLng) = simpleDistance(latitude, longitude, point.latitude, point.longitude)

fun Coordinates.simpleDistanceTo(point: LatLng) = simpleDistance(latitude, longitude, point.latitude, point.longitude)
