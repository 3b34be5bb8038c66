/*
 * Exposes a marker's position and alpha as android.util.Property objects, so property-based
 * animators can read and write them; each set goes straight to the marker wrapper's setter.
 */
package com.ixdelia.maps.clustering.rendering.animation

import android.util.Property
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker

internal class MarkerProperties {

    object Position : Property<Marker, LatLng>(LatLng::class.java, "position") {
        override fun set(obj: Marker, value: LatLng) {
            obj.position = value
        }

        override fun get(obj: Marker) = obj.position
    }

    object Alpha : Property<Marker, Float>(Float::class.java, "alpha") {
        override fun set(obj: Marker, alpha: Float) {
            obj.alpha = alpha
        }

        override fun get(obj: Marker) = obj.alpha
    }
}
