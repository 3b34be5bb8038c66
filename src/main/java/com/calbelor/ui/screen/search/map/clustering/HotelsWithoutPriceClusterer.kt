/*
 * Clusters hotels that have no price, using its own QuadTree and a SpacePartitioningAlgorithm over
 * the visible bounds. The clustering is skipped entirely when the map is zoomed out and enough
 * priced hotels are present. Only the size of the priced list is checked, never its contents.
 */
package com.calbelor.ui.screen.search.map.clustering

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.algorithm.SpacePartitioningAlgorithm
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLngBounds

class HotelsWithoutPriceClusterer(
    quadTreeCapacity: Int,
    algorithmCapacity: Int,
) {
    private companion object {
        const val CLUSTERING_ZOOM_LEVEL = 15
        const val MAX_HOTELS_TO_CLUSTER = 50
    }

    private val quadTree = QuadTree<MapItem.Hotel>(quadTreeCapacity)
    private val algorithm = SpacePartitioningAlgorithm<MapItem.Hotel>(algorithmCapacity)

    fun insert(item: MapItem.Hotel) {
        quadTree.insert(item)
    }

    fun clear() {
        quadTree.clear()
    }

    fun cluster(
        hotelsWithPrice: List<MapItem.Hotel>,
        latLngBounds: LatLngBounds,
        zoom: Float
    ): List<Cluster<MapItem.Hotel>> {
        // Hotels without price are skipped at low zoom when many priced hotels are already shown
        return if (zoom < CLUSTERING_ZOOM_LEVEL && hotelsWithPrice.size >= MAX_HOTELS_TO_CLUSTER) {
            // With zoom 14.5 and 50 priced hotels the result is empty. With zoom 15.0, or with 49
            // priced hotels, the tree is still clustered.
            emptyList()
        } else {
            algorithm.cluster(quadTree, latLngBounds, zoom)
        }
    }
}
