/*
 * Wraps a Play services polygon for removal, comparing and hashing by the wrapped polygon.
 */
package com.ixdelia.maps.model

class Polygon(private val original: com.google.android.gms.maps.model.Polygon) {

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is Polygon) {
        false
    } else {
        original == other.original
    }

    override fun hashCode() = original.hashCode()

    fun remove() = original.remove()
}
