/*
 * Splits map items into priced hotels, unpriced hotels and unclustered items, and keeps each group
 * in its own spatial structure. Call buildHotelTrees and buildUnclusteredItemsTree first, then
 * call cluster on each camera change to query against the current projection and zoom. The
 * structures persist between calls until rebuilt. Calling cluster before buildHotelTrees throws,
 * because hotelsWithPrice is lateinit.
 */
package com.calbelor.ui.screen.search.map.interactor

import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.clustering.HotelsWithPriceClusterer
import com.calbelor.ui.screen.search.map.clustering.HotelsWithoutPriceClusterer
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.utils.resources.ValueProvider
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ResultsClusterer(valueProvider: ValueProvider) {

    private val hotelsWithPriceClusterer = HotelsWithPriceClusterer(THETA, valueProvider)
    private val hotelsWithoutPriceClusterer = HotelsWithoutPriceClusterer(THETA, ALPHA)

    private val unclusteredItemsTree: QuadTree<ResultsMapModel.ViewModel.MapItem> = QuadTree(THETA)

    private lateinit var hotelsWithPrice: MutableList<ResultsMapModel.ViewModel.MapItem.Hotel>

    /**
     * Rebuilds both clusterers from scratch, so hotels from an earlier call do not linger. Each
     * priced hotel is recorded twice: once in its clusterer and once in the plain list.
     */
    fun buildHotelTrees(hotels: List<ResultsMapModel.ViewModel.MapItem.Hotel>) {
        hotelsWithPriceClusterer.clear()
        hotelsWithoutPriceClusterer.clear()
        // A fresh list is used rather than clearing the old one, so hotelsWithPriceItems in an
        // earlier ClusterResult keeps its contents.
        hotelsWithPrice = ArrayList()
        hotels.forEach {
            if (it is ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice) {
                hotelsWithPriceClusterer.insert(it)
                hotelsWithPrice.add(it)
            } else {
                hotelsWithoutPriceClusterer.insert(it)
            }
        }
    }

    /**
     * Put items that would not be clustered into quad-tree for efficient bounding rectangle search.
     */
    fun buildUnclusteredItemsTree(items: List<ResultsMapModel.ViewModel.MapItem>) {
        // Clearing first makes each call replace the earlier items rather than add to them.
        unclusteredItemsTree.clear()
        items.forEach {
            unclusteredItemsTree.insert(it)
        }
    }

    /**
     * Priced hotels are clustered by projection. Unpriced hotels also receive the priced list and
     * the visible bounds. Unclustered items are limited to the visible bounds through the
     * quad-tree range query.
     */
    fun cluster(projection: Projection, zoomLevel: Float): ClusterResult {
        val time = System.nanoTime()
        val region = projection.visibleRegion
        val visibleArea = region.latLngBounds
        val hotelsWithPriceClusters = hotelsWithPriceClusterer.cluster(projection, zoomLevel)
        val hotelsWithoutPriceClusters = hotelsWithoutPriceClusterer.cluster(hotelsWithPrice, visibleArea, zoomLevel)
        val unclusteredItems = unclusteredItemsTree.queryRange(visibleArea)
        val result = ClusterResult(hotelsWithPriceClusters, hotelsWithoutPriceClusters, unclusteredItems, hotelsWithPrice)
        val elapsed = System.nanoTime() - time
        Timber.tag(LOG_TAG)
        // The elapsed time is truncated to whole milliseconds, so 1,900,000 ns is logged as 1ms.
        Timber.d("cluster ${TimeUnit.NANOSECONDS.toMillis(elapsed)}ms")
        return result
    }

    data class ClusterResult(
        val hotelsWithPriceClusters: List<Cluster<ResultsMapModel.ViewModel.MapItem.Hotel>>,
        val hotelsWithoutPriceClusters: List<Cluster<ResultsMapModel.ViewModel.MapItem.Hotel>>,
        val unclusteredItems: List<ResultsMapModel.ViewModel.MapItem>,
        val hotelsWithPriceItems: List<ResultsMapModel.ViewModel.MapItem.Hotel>
    )

    private companion object {
        private const val LOG_TAG = "ResultsClusterer"
        /**
         * The same THETA is passed to both clusterers and to the quad-tree.
         */
        private const val THETA = 4
        private const val ALPHA = 1
    }

}
