/*
 * Groups points greedily around seed points from the visible region, then turns the groups into
 * bounded Cluster results. getStaticClusters builds mutable StaticCluster groups. For each item it
 * tracks the squared distance to its cluster's seed and which cluster holds it, so a later, closer
 * seed can take the item over. mapToResults then drops groups left empty and computes each
 * remaining group's bounding box.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.projection.Point
import com.ixdelia.maps.clustering.projection.createBondsFromSpan
import com.ixdelia.maps.clustering.projection.toPoint
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.pow

class DistanceBasedAlgorithm<T : QuadTreePoint> : Algorithm<T> {

    internal fun getStaticClusters(quadTree: QuadTree<T>, latLngBounds: LatLngBounds, zoom: Float): List<StaticCluster<T>> {
        val distance = 100.0
        // The search span halves with each whole zoom level, and fractional zoom is truncated;
        // zoom 10 gives 100 / 1024 / 256 ≈ 0.00038.
        val cellSize = distance / 2.0.pow(zoom.toInt()) / 256.0

        val visited = HashSet<T>()

        val staticClusters = mutableListOf<StaticCluster<T>>()

        val resultDistances = HashMap<T, Double>()
        val pointToResultCluster = HashMap<T, StaticCluster<T>>()

        for (point in quadTree.queryRange(latLngBounds)) {
            if (visited.contains(point)) continue

            val pointXY = toPoint(point.position)
            val searchBoundaries = createBondsFromSpan(pointXY, cellSize)
            val items = quadTree.queryRange(searchBoundaries)

            if (items.size == 1) {
                staticClusters.add(StaticCluster(point.position, mutableListOf(point)))
                visited.add(point)

                // A lone point is recorded at distance zero, so a later seed can claim it only
                // from an identical position.
                resultDistances[point] = 0.0
                continue
            }

            val resultCluster = StaticCluster<T>(point.position, mutableListOf())
            staticClusters.add(resultCluster)

            for (item in items) {
                val itemXY = toPoint(item.position)

                val itemDistance = resultDistances[item]
                val myDistance = pointXY.squaredDistance(itemXY)

                if (itemDistance != null) {
                    // Ties go to the newer seed: an item equally far from both is removed from its
                    // recorded cluster and joins this one.
                    if (itemDistance < myDistance) {
                        // Already belongs to another cluster
                        continue
                    } else {
                        // Belongs to this cluster
                        // Remove from current
                        val currentCluster = pointToResultCluster[item]
                        currentCluster?.items?.remove(item)
                    }
                }

                resultDistances[item] = myDistance
                resultCluster.items.add(item)
                pointToResultCluster[item] = resultCluster
            }

            // Every item in the span is marked visited, including ones that stayed with a closer
            // earlier cluster, so none of them seeds a new cluster.
            visited.addAll(items)
        }

        return staticClusters
    }

    internal fun mapToResults(clusters: List<StaticCluster<T>>): List<Cluster<T>> =
        clusters.mapNotNull { cluster ->
            if (cluster.items.isEmpty()) {
                // Seeds whose items were all taken over by later seeds end up empty and are
                // dropped here.
                return@mapNotNull null
            }

            // Bounds start inverted so the first item overwrites all four; a single item gives a
            // zero-size box at its own position.
            var north = -90.0
            var west = 180.0
            var south = 90.0
            var east = -180.0

            for (point in cluster.items) {
                north = north.coerceAtLeast(point.position.latitude)
                south = south.coerceAtMost(point.position.latitude)
                west = west.coerceAtMost(point.position.longitude)
                east = east.coerceAtLeast(point.position.longitude)
            }

            Cluster(cluster.position, cluster.items, north, west, south, east)
        }

    /**
     * Returns the squared Euclidean distance; skipping the square root keeps the order of
     * distances unchanged for comparisons.
     */
    fun Point.squaredDistance(point: Point): Double {
        var x = this.x - point.x
        x *= x
        var y = this.y - point.y
        y *= y
        return x.toDouble() + y
    }

    class StaticCluster<T : QuadTreePoint>(var position: LatLng, var items: MutableList<T>) {
        override fun equals(other: Any?): Boolean {
            return if (other is StaticCluster<*>) {
                // Unlike Cluster, equality here compares the full item lists.
                position == other.position && items == other.items
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            return "StaticCluster(position=$position, items=$items)"
        }
    }
}
