package com.ixdelia.maps.clustering.quadtree

import com.ixdelia.maps.model.LatLng

/**
 * An item that a QuadTree can hold.
 */
interface QuadTreePoint {
    val position: LatLng
}
