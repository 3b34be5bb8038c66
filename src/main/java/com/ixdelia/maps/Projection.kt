/*
 * Converts between geographic coordinates and screen pixels by unwrapping LatLng values for
 * Google's projection and wrapping the results back; each visibleRegion read builds a fresh
 * wrapper.
 */
package com.ixdelia.maps

import android.graphics.Point
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.VisibleRegion

class Projection(val original: com.google.android.gms.maps.Projection) {

    val visibleRegion: VisibleRegion
        get() = VisibleRegion(original.visibleRegion)

    fun toScreenLocation(location: LatLng): Point {
        return original.toScreenLocation(location.original)
    }

    fun fromScreenLocation(point: Point): LatLng {
        return LatLng(original.fromScreenLocation(point))
    }
}
