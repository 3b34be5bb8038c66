/*
 * Holds one clustering result, made of a display position, its member items and a bounding box,
 * and tests whether a position lies inside that box.
 */
package com.ixdelia.maps.clustering

import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng

class Cluster<T : QuadTreePoint>(
    val position: LatLng,
    val items: List<T>,
    private val north: Double,
    private val west: Double,
    private val south: Double,
    private val east: Double
) {
    /**
     * Both ranges are closed, so a position exactly on any edge counts as inside.
     */
    fun contains(position: LatLng): Boolean =
        position.longitude in west..east && position.latitude in south..north

    /**
     * Equality and hashCode both use only position and item count, so members and bounds are
     * ignored and the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Cluster<*>

        if (position != other.position) return false
        if (items.size != other.items.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + items.size
        return result
    }

    override fun toString(): String {
        return "Cluster(position=$position, items=$items, north=$north, west=$west, south=$south, east=$east)"
    }
}
