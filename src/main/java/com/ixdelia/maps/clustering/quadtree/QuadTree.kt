/*
 * Keeps points in a tree of latitude/longitude boxes rooted at the whole globe and returns those
 * inside a box. insert walks down to a leaf and adds the point there. A leaf that exceeds capacity
 * splits and pushes all its points into its four children, so a split node holds no points itself.
 * Query walks only nodes whose box touches the range.
 */
package com.ixdelia.maps.clustering.quadtree

import com.ixdelia.maps.model.LatLngBounds

/**
 * Holds points of the whole globe for range queries. A node splits into four quarters once it
 * holds more than capacity points. All ranges include their edges.
 */
class QuadTree<T : QuadTreePoint>(private val capacity: Int) {

    /**
     * Bounds are north 90, west -180, south -90, east 180, at depth 0.
     */
    private var root = Node<T>(90.0, -180.0, -90.0, 180.0, 0)

    fun insert(item: T) {
        root.insert(item, capacity)
    }

    fun clear() {
        root = Node(90.0, -180.0, -90.0, 180.0, 0)
    }

    /**
     * Bounds whose west edge lies east of their east edge cross the 180° meridian and are read as
     * two ranges.
     */
    fun queryRange(bounds: LatLngBounds): List<T> {
        val north = bounds.northeast.latitude
        val south = bounds.southwest.latitude
        val west = bounds.southwest.longitude
        val east = bounds.northeast.longitude
        // Example: west 170 and east -170 become the ranges 170..180 and -180..-170, and their
        // results are joined.
        return if (west > east) {
            queryRange(north, west, south, 180.0) + queryRange(north, -180.0, south, east)
        } else {
            queryRange(north, west, south, east)
        }
    }

    /**
     * Takes degrees with north ≥ south and west ≤ east; no wrap across 180° is handled here.
     */
    fun queryRange(north: Double, west: Double, south: Double, east: Double): List<T> {
        val result = ArrayList<T>()
        root.query(north, west, south, east, result)
        return result
    }

    private class Node<T : QuadTreePoint>(
        val north: Double,
        val west: Double,
        val south: Double,
        val east: Double,
        val depth: Int
    ) {
        private val items = ArrayList<T>()
        private var children: List<Node<T>>? = null

        fun insert(item: T, capacity: Int) {
            // A local copy lets the mutable field be smart-cast.
            val children = children
            if (children != null) {
                childFor(children, item).insert(item, capacity)
                return
            }
            items.add(item)
            // Points at one spot can never be told apart, so splitting stops at some depth.
            if (items.size > capacity && depth < MAX_DEPTH) {
                split(capacity)
            }
        }

        /**
         * Child order is NW, NE, SW, SE, which childFor's index arithmetic relies on.
         */
        private fun split(capacity: Int) {
            val midLat = (north + south) / 2
            val midLon = (west + east) / 2
            val newChildren = listOf(
                Node<T>(north, west, midLat, midLon, depth + 1),
                Node<T>(north, midLon, midLat, east, depth + 1),
                Node<T>(midLat, west, south, midLon, depth + 1),
                Node<T>(midLat, midLon, south, east, depth + 1)
            )
            children = newChildren
            // Items go back through insert, so a child that gets more than capacity (all points in
            // one quarter) splits again.
            items.forEach { childFor(newChildren, it).insert(it, capacity) }
            items.clear()
        }

        private fun childFor(children: List<Node<T>>, item: T): Node<T> {
            val midLat = (north + south) / 2
            val midLon = (west + east) / 2
            // A point on the middle latitude goes north, one on the middle longitude goes east.
            // Example: at the root (midLat 0, midLon 0), point (0, 0) gives index 0 + 1, the NE
            // child.
            val northern = item.position.latitude >= midLat
            val western = item.position.longitude < midLon
            return children[(if (northern) 0 else 2) + (if (western) 0 else 1)]
        }

        fun query(north: Double, west: Double, south: Double, east: Double, result: MutableList<T>) {
            // Boxes that only touch at an edge still count as overlapping, matching the inclusive
            // point test below.
            if (north < this.south || south > this.north || west > this.east || east < this.west) return
            for (item in items) {
                val position = item.position
                if (position.latitude in south..north && position.longitude in west..east) {
                    result.add(item)
                }
            }
            // Only leaves hold points, so results come from the leaves reached here.
            children?.forEach { it.query(north, west, south, east, result) }
        }
    }

    private companion object {
        const val MAX_DEPTH = 30
    }
}
