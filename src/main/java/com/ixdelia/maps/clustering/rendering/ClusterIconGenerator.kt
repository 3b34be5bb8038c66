package com.ixdelia.maps.clustering.rendering

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.BitmapDescriptor

/**
 * Draws the marker icon of a cluster for a ClusterRenderer; a cluster may hold a single item.
 */
interface ClusterIconGenerator<in T : QuadTreePoint> {
    fun createIcon(cluster: Cluster<out T>): BitmapDescriptor?
}
