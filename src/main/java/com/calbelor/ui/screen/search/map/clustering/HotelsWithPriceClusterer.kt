package com.calbelor.ui.screen.search.map.clustering

import com.calbelor.core.R.dimen
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.algorithm.DistanceBasedAlgorithm
import com.ixdelia.maps.clustering.algorithm.CalbelorAlgorithm
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.utils.resources.ValueProvider

/**
 * Clusters priced hotel markers. Items are inserted into a QuadTree of the given capacity, and
 * cluster hands that tree, the camera projection and the zoom to a CalbelorAlgorithm. That
 * algorithm wraps a DistanceBasedAlgorithm and takes a big and a small pixel offset limit. Items
 * stay in the tree until clear is called, so callers clear it before inserting a new result set.
 */
class HotelsWithPriceClusterer(
    quadTreeCapacity: Int,
    valueProvider: ValueProvider,
) {
    private val quadTree = QuadTree<MapItem.Hotel>(quadTreeCapacity)
    /**
     * The four dimensions are read once, when the clusterer is constructed.
     */
    private val algorithm = CalbelorAlgorithm<MapItem.Hotel>(
        DistanceBasedAlgorithm(),
        CalbelorAlgorithm.OffsetLimit(
            width = valueProvider.getDimensionPixelSize(dimen.hl_results_map_offset_limit_horizontal_big),
            height = valueProvider.getDimensionPixelSize(dimen.hl_results_map_offset_limit_vertical_big),
        ),
        CalbelorAlgorithm.OffsetLimit(
            width = valueProvider.getDimensionPixelSize(dimen.hl_results_map_offset_limit_horizontal_small),
            height = valueProvider.getDimensionPixelSize(dimen.hl_results_map_offset_limit_vertical_small),
        )
    )

    fun insert(item: MapItem.Hotel) {
        quadTree.insert(item)
    }

    fun clear() {
        quadTree.clear()
    }

    fun cluster(projection: Projection, zoom: Float): List<Cluster<MapItem.Hotel>> {
        return algorithm.cluster(quadTree, projection, zoom)
    }
}
