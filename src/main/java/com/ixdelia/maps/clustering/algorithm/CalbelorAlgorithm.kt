/*
 * Splits small distance-based clusters whose items lie visibly apart on screen. Clusters for the
 * visible region come from the wrapped DistanceBasedAlgorithm. Each cluster of two or three items
 * goes through a pairwise screen-offset check. Kept and split clusters then go back to that same
 * algorithm's mapToResults. One offset limit, picked per call from the number of small clusters,
 * serves every check.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.algorithm.DistanceBasedAlgorithm.StaticCluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import kotlin.math.abs

class CalbelorAlgorithm<T : QuadTreePoint>(
    private val algorithm: DistanceBasedAlgorithm<T>,
    private val bigOffsetLimit: OffsetLimit,
    private val smallOffsetLimit: OffsetLimit
) {

    fun cluster(quadTree: QuadTree<T>, projection: Projection, zoom: Float): List<Cluster<T>> {
        val latLngBounds = projection.visibleRegion.latLngBounds
        val staticClusters = algorithm.getStaticClusters(quadTree, latLngBounds, zoom)

        val resultClusters = mutableListOf<StaticCluster<T>>()
        val unwrappedClusters = mutableListOf<StaticCluster<T>>()

        staticClusters.forEach {
            when (it.items.size) {
                // Only clusters of two or three items are candidates for splitting; single items
                // and larger clusters pass through unchanged.
                2, 3 -> unwrappedClusters.add(it)
                else -> resultClusters.add(it)
            }
        }

        // Hard-coded thresholds, wtf
        val offsetLimit = if (unwrappedClusters.size > 5) {
            // More than five candidates selects the big limit: six two-item clusters use
            // bigOffsetLimit, five use smallOffsetLimit.
            bigOffsetLimit
        } else {
            smallOffsetLimit
        }

        // Unwrap two- or three-sized single digit clusters.
        val declusteredClusters = mutableListOf<StaticCluster<T>>()
        for (cluster in unwrappedClusters) {
            declusteredClusters.addAll(declusteredItems(cluster, projection, offsetLimit))
        }

        // Split clusters are appended after the untouched ones, so the output order differs from
        // the input order.
        resultClusters.addAll(declusteredClusters)

        return algorithm.mapToResults(resultClusters)
    }

    private fun declusteredItems(cluster: StaticCluster<T>, projection: Projection, offsetLimit: OffsetLimit): List<StaticCluster<T>> {
        if (cluster.items.size != 2 && cluster.items.size != 3) {
            return listOf(cluster)
        }

        val item1 = cluster.items[0]
        val item2 = cluster.items[1]

        val i12 = !isBeyondLimits(projection, offsetLimit, item1, item2)

        if (cluster.items.size == 2) {
            return if (i12) {
                listOf(cluster)
            } else {
                ArrayList<StaticCluster<T>>(2).also {
                    it.add(clusterOf(item1))
                    it.add(clusterOf(item2))
                }
            }
        }

        val item3 = cluster.items[2]

        val i13 = !isBeyondLimits(projection, offsetLimit, item1, item3)
        val i23 = !isBeyondLimits(projection, offsetLimit, item2, item3)

        if (i12 && i13 && i23) {
            // all close
            return listOf(cluster)
        }
        val c1 = clusterOf(item1)

        // When not all three are close, the first close pair found in the order 1-2, 1-3, 2-3 is
        // merged and the remaining item stands alone; each new cluster takes its first item's
        // position.
        return if (i12) {
            c1.items.add(item2)
            listOf(c1, clusterOf(item3))
        } else if (i13) {
            c1.items.add(item3)
            return listOf(c1, clusterOf(item2))
        } else if (i23) {
            val c2 = clusterOf(item2)
            c2.items.add(item3)
            listOf(c1, c2)
        } else {
            // none are close
            ArrayList<StaticCluster<T>>(3).also {
                it.add(c1)
                it.add(clusterOf(item2))
                it.add(clusterOf(item3))
            }
        }
    }

    private fun isBeyondLimits(projection: Projection, offsetLimit: OffsetLimit, p1: T, p2: T): Boolean {
        // A point that cannot be projected makes the pair count as within limits, so the pair
        // stays together.
        val p1Screen = projection.toScreenLocation(p1.position) ?: return false
        val p2Screen = projection.toScreenLocation(p2.position) ?: return false
        // Either axis alone can exceed the limit: with a 40 by 40 limit, offsets of 30 and 50 are
        // beyond it, while 30 and 30 are not.
        return abs(p1Screen.x - p2Screen.x) > offsetLimit.width || abs(p1Screen.y - p2Screen.y) > offsetLimit.height
    }

    private fun clusterOf(p: T) = StaticCluster(p.position, mutableListOf(p))

    data class OffsetLimit(val width: Int, val height: Int)
}
