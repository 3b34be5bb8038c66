/*
 * Clusters points on a fixed grid whose cell count doubles with each zoom level. The visible
 * bounds are split into one or two longitude ranges, and every grid cell covering them is queried
 * from the quad tree. Each non-empty cell yields either one averaged cluster or one cluster per
 * item, depending on minClusterSize. Results from all cells go into one list, column by column
 * from west to east and north to south within each column.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.pow

/**
 * Space partitioning clustering algorithms
 */
class SpacePartitioningAlgorithm<T : QuadTreePoint>(
    private val minClusterSize: Int
) : Algorithm<T> {

    fun cluster(quadTree: QuadTree<T>, latLngBounds: LatLngBounds, zoom: Float): List<Cluster<T>> {
        // Cells per full circle: zoom 3 gives 2^3 * 2 = 16, so cells are 11.25 degrees of latitude
        // by 22.5 degrees of longitude; fractional zoom is kept until the truncation.
        val sum = (2.0.pow(zoom.toDouble()) * 2.0f).toLong()

        val maxLat = latLngBounds.northeast.latitude
        val minLat = latLngBounds.southwest.latitude

        val minLon = latLngBounds.southwest.longitude
        val maxLon = latLngBounds.northeast.longitude

        val latStep = 180.0 / sum
        val lonStep = 360.0 / sum

        val result = ArrayList<Cluster<T>>()

        // West greater than east means the view crosses the antimeridian, so it is handled as two
        // ranges that meet at plus or minus 180.
        if (minLon > maxLon) {
            clustersInsideBounds(result, quadTree, maxLat, minLat, minLon, 180.0, latStep, lonStep)
            clustersInsideBounds(result, quadTree, maxLat, minLat, -180.0, maxLon, latStep, lonStep)
        } else {
            clustersInsideBounds(result, quadTree, maxLat, minLat, minLon, maxLon, latStep, lonStep)
        }

        return result
    }

    private fun <T : QuadTreePoint> clustersInsideBounds(
        result: MutableList<Cluster<T>>,
        quadTree: QuadTree<T>,
        maxLat: Double,
        minLat: Double,
        minLon: Double,
        maxLon: Double,
        latStep: Double,
        lonStep: Double
    ) {
        val startLon = ((minLon + 180.0) / lonStep).toLong() // normalized to zero
        val startLat = ((90.0 - maxLat) / latStep).toLong()

        // Start indices are floored and the end gets one extra cell, and the loops are inclusive;
        // with lonStep 22.5, longitudes -30 to 30 give columns 6 through 10.
        val endLon = ((maxLon + 180.0) / lonStep).toLong() + 1
        val endLat = ((90.0 - minLat) / latStep).toLong() + 1

        var xTile = startLon

        while (xTile <= endLon) {
            var yTile = startLat

            while (yTile <= endLat) {
                val north = 90.0 - yTile * latStep
                val west = xTile * lonStep - 180.0

                val south = north - latStep
                val east = west + lonStep

                val items = quadTree.queryRange(north, west, south, east)

                if (items.isNotEmpty()) {
                    // Cells below minClusterSize still emit one cluster per item, each carrying
                    // the cell's bounds rather than its own.
                    if (items.size >= minClusterSize) {
                        val averageLat = items.fold(0.0) { acc, point -> acc + point.position.latitude } / items.size
                        val averageLon = items.fold(0.0) { acc, point -> acc + point.position.longitude } / items.size

                        val position = LatLng(averageLat, averageLon)
                        val cluster = Cluster(position, items, north, west, south, east)
                        result.add(cluster)
                    } else {
                        // Small cluster, don't group them
                        for (point in items) {
                            val cluster = Cluster(
                                point.position,
                                listOf(point),
                                north, west, south, east
                            )
                            result.add(cluster)
                        }
                    }
                }

                yTile++
            }

            xTile++
        }
    }
}
