/*
 * Wraps a Play services marker, passing every read and write through to it; nothing is cached, so
 * properties reflect the live marker.
 */
package com.ixdelia.maps.model

class Marker(private val original: com.google.android.gms.maps.model.Marker) {

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is Marker) {
        false
    } else {
        original == other.original
    }

    override fun hashCode() = original.hashCode()

    var alpha: Float
        get() = original.alpha
        set(value) { original.alpha = value }

    /**
     * Each read allocates a new LatLng wrapper, so compare positions with equals, not identity.
     */
    var position: LatLng
        get() = LatLng(original.position)
        set(latLng) { original.position = latLng.original }

    val title: String?
        get() = original.title

    var tag: Any?
        get() = original.tag
        set(value) { original.tag = value }

    fun showInfoWindow() = original.showInfoWindow()

    fun setAnchor(anchorU: Float, anchorV: Float) = original.setAnchor(anchorU, anchorV)

    /**
     * A null descriptor passes null to the wrapped marker.
     */
    fun setIcon(descriptor: BitmapDescriptor?) = original.setIcon(descriptor?.original)

    fun setZIndex(zIndex: Float) = original.setZIndex(zIndex)

    fun remove() = original.remove()
}
