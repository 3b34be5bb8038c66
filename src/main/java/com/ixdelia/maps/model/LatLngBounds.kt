/*
 * Wraps Play services bounds, caching the corners and center as LatLng wrappers at construction,
 * and offers a Builder that gathers points into the wrapped builder until build.
 */
package com.ixdelia.maps.model

class LatLngBounds(internal val original: com.google.android.gms.maps.model.LatLngBounds) {

    /**
     * The wrapped constructor throws if the southwest latitude exceeds the northeast latitude.
     */
    constructor(southwest: LatLng, northeast: LatLng) : this(com.google.android.gms.maps.model.LatLngBounds(southwest.original, northeast.original))

    val northeast = LatLng(original.northeast)

    val southwest = LatLng(original.southwest)

    val center = LatLng(original.center)

    operator fun contains(point: LatLng) = original.contains(point.original)

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is LatLngBounds) {
        false
    } else {
        original == other.original
    }

    override fun hashCode() = original.hashCode()

    override fun toString() = original.toString()

    class Builder(private val original: com.google.android.gms.maps.model.LatLngBounds.Builder) {

        constructor() : this(com.google.android.gms.maps.model.LatLngBounds.Builder())

        // Returns this builder so calls chain; build throws if no point was included.
        fun include(point: LatLng) = this.apply {
            original.include(point.original)
        }

        fun build() = LatLngBounds(original.build())
    }

    companion object {
        fun builder() = Builder()
    }
}
