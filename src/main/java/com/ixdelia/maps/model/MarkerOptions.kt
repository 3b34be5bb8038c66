/*
 * Fluent builder that forwards each option to a wrapped Play services MarkerOptions and returns
 * this wrapper so calls chain; the wrapped options stay reachable within the module through
 * original.
 */
package com.ixdelia.maps.model

class MarkerOptions(internal val original: com.google.android.gms.maps.model.MarkerOptions) {

    constructor() : this(com.google.android.gms.maps.model.MarkerOptions())

    fun alpha(alpha: Float) = this.apply { original.alpha(alpha) }

    fun anchor(anchorU: Float, anchorV: Float) = this.apply { original.anchor(anchorU, anchorV) }

    fun icon(descriptor: BitmapDescriptor?) = this.apply { original.icon(descriptor?.original) }

    fun position(latLng: LatLng) = this.apply { original.position(latLng.original) }

    fun title(title: String?) = this.apply { original.title(title) }

    fun zIndex(zIndex: Float) = this.apply { original.zIndex(zIndex) }
}
