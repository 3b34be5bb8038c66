/*
 * Wraps a Play services visible region, converting its four corners and its bounds into wrappers
 * once at construction; equality, hashing and text defer to the wrapped region.
 */
package com.ixdelia.maps.model

class VisibleRegion(private val original: com.google.android.gms.maps.model.VisibleRegion) {

    private val nearLeft = LatLng(original.nearLeft)

    private val nearRight = LatLng(original.nearRight)

    private val farLeft = LatLng(original.farLeft)

    private val farRight = LatLng(original.farRight)

    val latLngBounds = LatLngBounds(original.latLngBounds)

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is VisibleRegion) {
        false
    } else {
        original == other.original
    }

    override fun hashCode() = original.hashCode()

    override fun toString() = original.toString()
}
