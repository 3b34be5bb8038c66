/*
 * Groups price map markers into clusters for a zoom level and picks one representative marker per
 * cluster. clusterCities walks the candidates from the inherited quad tree while holding its lock.
 * Each candidate gathers all items within a zoom-dependent span into a new cluster. An item
 * already claimed by another cluster moves over if the new candidate is at least as close, and the
 * old cluster's best marker is then chosen again. At zoom 5 and above, every non-best member is
 * split off into its own single-item cluster flagged as a dot.
 */
package ru.cyvatix.screen.pricemap.map.clustering.clustering.algo

import ru.cyvatix.screen.pricemap.map.clustering.clustering.Cluster
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel

class PriceMapClusteringAlgorithm(gridSize: Int, screenWidth: Int, screenHeight: Int) : NonHierarchicalViewBasedAlgorithm<PriceMapMarkerModel>(gridSize, screenWidth, screenHeight) {

    val zoomToShowCities = 5.0

    override fun getClusters(zoom: Double): Set<Cluster<PriceMapMarkerModel>> {
        return clusterCities(zoom)
    }

    fun clusterCities(zoom: Double): Set<Cluster<PriceMapMarkerModel>> {
        val discreteZoom = zoom.toInt()
        // The span shrinks by half with each whole zoom step, and the base distance drops at zoom
        // 5: zoom 4.5 gives 160 / 16 / 256 = 0.0390625, and zoom 5 gives 120 / 32 / 256 ≈ 0.0146.
        val zoomSpecificSpan = getDistanceForZoom(zoom) / Math.pow(2.0, discreteZoom.toDouble()) / 256.0
        val visitedCandidates = HashSet<QuadItem<PriceMapMarkerModel>>()
        val results = HashSet<Cluster<PriceMapMarkerModel>>()
        val distanceToCluster = HashMap<QuadItem<PriceMapMarkerModel>, Double>()
        val itemToCluster = HashMap<QuadItem<PriceMapMarkerModel>, StaticCluster<PriceMapMarkerModel>>()
        // The quad tree is locked so that items are not added or removed while it is being
        // searched.
        synchronized(mQuadTree) {
            for (candidate in getClusteringItems(mQuadTree, discreteZoom)) {
                if (visitedCandidates.contains(candidate)) {
                    continue
                }
                val searchBounds = createBoundsFromSpan(candidate.point, zoomSpecificSpan)
                val clusterItems = mQuadTree.search(searchBounds)
                // When only one item falls inside the bounds, the candidate itself is returned as
                // the result, and its distance of 0 keeps any later cluster from taking it.
                if (clusterItems.size == 1) {
                    clusterItems.first().mClusterItem.isBestInCluster = false
                    results.add(candidate)
                    visitedCandidates.add(candidate)
                    distanceToCluster[candidate] = 0.0
                    continue
                }
                // The centre starts at the candidate's position, and findBestInCluster moves it to
                // the chosen marker.
                val cluster = StaticCluster<PriceMapMarkerModel>(candidate.mClusterItem.getPosition())
                results.add(cluster)

                for (clusterItem in clusterItems) {
                    val existingDistance = distanceToCluster[clusterItem]
                    val distance = distanceSquared(clusterItem.point, candidate.point)
                    // When the distances are equal, the item still moves to the newer cluster,
                    // because only a strictly smaller existing distance keeps it where it is.
                    if (existingDistance != null) {
                        // Item already belongs to another cluster. Check if it's closer to this cluster.
                        if (existingDistance < distance) {
                            continue
                        }
                        // Move item to the closer cluster.
                        val oldCluster = itemToCluster[clusterItem]
                        if (oldCluster != null) {
                            oldCluster.remove(clusterItem.mClusterItem)
                            // All flags in the old cluster are cleared before the best marker is
                            // chosen again, so the cluster ends up with a single flagged item.
                            oldCluster.items.forEach { it.isBestInCluster = false }
                            findBestInCluster(oldCluster)
                        }
                    }
                    clusterItem.mClusterItem.isBestInCluster = false
                    distanceToCluster[clusterItem] = distance
                    cluster.add(clusterItem.mClusterItem)
                    itemToCluster[clusterItem] = cluster
                }
                findBestInCluster(cluster)
                // Every item found here is marked as visited so that none of them starts a cluster
                // of its own.
                visitedCandidates.addAll(clusterItems)
            }
        }

        // Each cluster with more than one item keeps only its best marker, and the rest become
        // separate dot clusters. They are collected in a separate list first, because the results
        // set is being iterated.
        if (zoom >= zoomToShowCities) {
            val dots = ArrayList<Cluster<PriceMapMarkerModel>>()
            results.filter { it.items.size > 1 }.forEach {
                val iterator = it.items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (!item.isBestInCluster) {
                        val newCluster = StaticCluster<PriceMapMarkerModel>(item.getPosition())
                        newCluster.isDot = true
                        newCluster.add(item)
                        dots.add(newCluster)
                        iterator.remove()
                    }
                }
            }
            results.addAll(dots)
        }

        return results
    }

    /**
     * Starting from the first item, a later item replaces the current pick only if its price is at
     * most 10% higher and its weight is strictly greater. For example, against price 100 with
     * weight 3, an item at 108 with weight 5 wins, but one at 115 does not.
     */
    fun findBestInCluster(cluster: StaticCluster<PriceMapMarkerModel>) {
        var maxPricer = cluster.items.first()
        for (item in cluster.items) {
            if (item.direction.price <= maxPricer.direction.price * 1.1f && item.weight - maxPricer.weight > 0) {
                maxPricer = item
            }
        }
        maxPricer.isBestInCluster = true
        cluster.setCenter(maxPricer.getPosition())
    }

    /**
     * The base distance is 160 below zoomToShowCities and 120 from that zoom upward.
     */
    fun getDistanceForZoom(zoom: Double) = when {
        zoom < zoomToShowCities -> 160.0
        else -> 120.0
    }
}
