package com.ixdelia.maps.clustering.projection

import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

/**
 * A point of the Mercator plane whose world spans 0..1 on both axes; y grows southwards.
 */
data class Point(val x: Double, val y: Double)

fun toPoint(latLng: LatLng): Point {
    val x = latLng.longitude / 360 + 0.5
    val sinY = sin(Math.toRadians(latLng.latitude))
    val y = 0.5 * ln((1 + sinY) / (1 - sinY)) / -(2 * PI) + 0.5
    return Point(x, y)
}

fun toLatLng(point: Point): LatLng {
    val longitude = (point.x - 0.5) * 360
    val latitude = 90 - Math.toDegrees(atan(exp(-(0.5 - point.y) * 2 * PI))) * 2
    return LatLng(latitude, longitude)
}

/**
 * The square of side span centred on point, as the bounds it covers on the globe.
 */
fun createBondsFromSpan(point: Point, span: Double): LatLngBounds {
    val halfSpan = span / 2
    return LatLngBounds(
        toLatLng(Point(point.x - halfSpan, point.y + halfSpan)),
        toLatLng(Point(point.x + halfSpan, point.y - halfSpan))
    )
}
