/*
 * Map geometry helpers: a square bounds around a point, a spherical offset from a bearing and
 * distance, and a Web Mercator zoom level that fits given bounds into a view. It also renders a
 * drawable resource into a map marker bitmap.
 */
package com.calbelor.utils.kotlin

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

fun LatLng.toBoundsWithRadius(radius: Double): LatLngBounds {
    // Placing the corners at radius·√2 along the diagonals puts each edge about radius metres from
    // the centre; for example, 1000 m gives corners about 1414 m away.
    val hypotenuse = radius * sqrt(2.0)
    val sw = computeOffset(hypotenuse, 225.0)
    val ne = computeOffset(hypotenuse, 45.0)
    return LatLngBounds(sw, ne)
}

fun LatLngBounds.computeZoomLevel(width: Int, height: Int, minZoom: Float, maxZoom: Float): Float {
    val tileSize = 256
    val latFraction = (latRad(northeast.latitude) - latRad(southwest.latitude)) / PI

    val lngDiff = northeast.longitude - southwest.longitude
    // Handles bounds that cross the antimeridian: with sw 170 and ne -170, the difference is -340
    // + 360 = 20, which gives 20/360.
    val lngFraction = (if (lngDiff < 0) lngDiff + 360 else lngDiff) / 360

    val latZoom = zoom(height, tileSize, latFraction)
    val lngZoom = zoom(width, tileSize, lngFraction)

    // The smaller zoom keeps both axes inside the view. A fraction of 0 gives infinity, which is
    // clamped to maxZoom.
    val zoom = min(latZoom, lngZoom)
    return when {
        zoom > maxZoom -> maxZoom
        zoom < minZoom -> minZoom
        else -> zoom
    }
}

fun latRad(lat: Double): Double {
    val sinus = sin(lat * PI / 180)
    // This is the Mercator y value; the clamp to ±π limits it near the poles, where the value
    // would run to infinity.
    val radX2 = ln((1 + sinus) / (1 - sinus)) / 2
    return max(min(radX2, PI), -PI) / 2
}

fun zoom(mapPx: Int, worldPx: Int, fraction: Double): Float {
    // Computes floor(log2(mapPx / 256 / fraction)); for example, 1024 px at fraction 0.25 gives
    // 16, so the zoom is 4.
    return floor(ln(mapPx.toDouble() / worldPx / fraction) / ln(2.0)).toFloat()
}

/**
 * Distance is in metres on a sphere, and bearing is in degrees clockwise from north.
 */
fun LatLng.computeOffset(distance: Double, bearing: Double): LatLng {
    val EARTH_RADIUS_METERS = 6371009.0
    val distRadians = distance / EARTH_RADIUS_METERS

    val headingRadians = Math.toRadians(bearing)
    val fromLatRadians = Math.toRadians(latitude)
    val fromLngRadians = Math.toRadians(longitude)

    val cosDistance = cos(distRadians)
    val sinDistance = sin(distRadians)
    val sinFromLat = sin(fromLatRadians)
    val cosFromLat = cos(fromLatRadians)
    val sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * cos(headingRadians)
    val dLng = atan2(
        sinDistance * cosFromLat * sin(headingRadians),
        cosDistance - sinFromLat * sinLat
    )
    return LatLng(
        Math.toDegrees(asin(sinLat)),
        Math.toDegrees(fromLngRadians + dLng)
    )
}

@Throws(Resources.NotFoundException::class)
fun BitmapDescriptorFactory.fromVectorDrawable(
    context: Context,
    @DrawableRes id: Int
): BitmapDescriptor {
    // A missing drawable is reported as NotFoundException, with the id in hex.
    val drawable = ContextCompat.getDrawable(context, id)
        ?: throw Resources.NotFoundException(
            "VectorDrawable resource ID #0x" + Integer.toHexString(
                id
            )
        )

    // The drawable is drawn at its intrinsic size onto an ARGB_8888 bitmap.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth, drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
