/*
 * Fluent builder that forwards polygon options to a wrapped Play services PolygonOptions,
 * returning this wrapper so calls chain.
 */
package com.ixdelia.maps.model

class PolygonOptions(internal val original: com.google.android.gms.maps.model.PolygonOptions) {

    constructor() : this(com.google.android.gms.maps.model.PolygonOptions())

    fun addAll(points: Iterable<LatLng>) = this.apply {
        // Unwraps each point before handing the list over; points append after any added earlier.
        val list = points.map { it.original }
        original.addAll(list)
    }

    fun fillColor(color: Int) = this.apply { original.fillColor(color) }

    fun strokeColor(color: Int) = this.apply { original.strokeColor(color) }

    fun strokeWidth(width: Float) = this.apply { original.strokeWidth(width) }
}
