/*
 * Wraps a Play services camera position, copying its fields into Kotlin properties once at
 * construction; equality, hashing and text all defer to the wrapped object.
 */
package com.ixdelia.maps.model

class CameraPosition(internal val original: com.google.android.gms.maps.model.CameraPosition) {

    private val bearing: Float = original.bearing

    val target: LatLng = LatLng(original.target)

    private val tilt: Float = original.tilt

    val zoom: Float = original.zoom

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is CameraPosition) {
        false
    } else {
        original == other.original
    }

    override fun hashCode() = original.hashCode()

    override fun toString() = original.toString()

    companion object
}
