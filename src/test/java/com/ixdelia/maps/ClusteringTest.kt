/*
 * Checks the map clustering code on one quad tree of five places: two Moscow points 0.001 and
 * 0.002 degrees apart, Berlin, and Fiji and Samoa on either side of the 180 degree meridian. Range
 * queries must handle bounds that wrap the date line, and the span helper must centre its bounds
 * on the point. The distance-based algorithm must merge only the Moscow pair at zoom 5 and nothing
 * at zoom 18. The space-partitioning algorithm must group the pair inside a European box.
 */
package com.ixdelia.maps

import com.ixdelia.maps.clustering.algorithm.DistanceBasedAlgorithm
import com.ixdelia.maps.clustering.algorithm.SpacePartitioningAlgorithm
import com.ixdelia.maps.clustering.projection.createBondsFromSpan
import com.ixdelia.maps.clustering.projection.toPoint
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClusteringTest {

    data class Place(override val position: LatLng) : QuadTreePoint

    /**
     * Filled in init; JUnit makes a new instance for each test, so every test starts with these
     * same five places.
     */
    private val tree = QuadTree<Place>(2)
    private val moscow = Place(LatLng(55.75, 37.61))
    private val moscowCentre = Place(LatLng(55.751, 37.612))
    private val berlin = Place(LatLng(52.52, 13.40))
    private val fiji = Place(LatLng(-17.7, 178.0))
    private val samoa = Place(LatLng(-13.8, -172.1))

    init {
        listOf(moscow, moscowCentre, berlin, fiji, samoa).forEach(tree::insert)
    }

    @Test
    fun boundsAcrossTheDateLineFindPointsOnBothSides() {
        // The south-west corner is at longitude 170 and the north-east at -160, so the west edge
        // lies east of the east edge and the box wraps. It must hold Fiji at 178 and Samoa at
        // -172.1.
        val pacific = LatLngBounds(LatLng(-30.0, 170.0), LatLng(0.0, -160.0))
        assertEquals(setOf(fiji, samoa), tree.queryRange(pacific).toSet())

        val europe = LatLngBounds(LatLng(50.0, 10.0), LatLng(60.0, 40.0))
        assertEquals(setOf(moscow, moscowCentre, berlin), tree.queryRange(europe).toSet())
    }

    @Test
    fun theSpanAroundAPointIsCentredOnIt() {
        // The box must contain Moscow, have Moscow's longitude as its centre to within 1e-9, and
        // leave Berlin out.
        val bounds = createBondsFromSpan(toPoint(moscow.position), 0.001)
        assertTrue(moscow.position in bounds)
        assertEquals(moscow.position.longitude, bounds.center.longitude, 1e-9)
        assertFalse(berlin.position in bounds)
    }

    @Test
    fun closePointsShareAClusterAtLowZoomAndPartAtHighZoom() {
        // Longitudes stop at plus or minus 179, so this box does not wrap and all five places lie
        // inside it.
        val world = LatLngBounds(LatLng(-80.0, -179.0), LatLng(80.0, 179.0))
        val algorithm = DistanceBasedAlgorithm<Place>()

        // At zoom 5 only the Moscow pair merges, leaving 4 results: the pair, Berlin, Fiji and
        // Samoa.
        val far = algorithm.mapToResults(algorithm.getStaticClusters(tree, world, 5f))
        assertEquals(setOf(moscow, moscowCentre), far.single { it.items.size > 1 }.items.toSet())
        assertEquals(4, far.size)

        val near = algorithm.mapToResults(algorithm.getStaticClusters(tree, world, 18f))
        // At zoom 18 nothing merges, so each of the 5 places is its own result.
        assertEquals(5, near.size)
    }

    @Test
    fun aTileClustersOnlyFromTheMinimumSize() {
        val europe = LatLngBounds(LatLng(50.0, 10.0), LatLng(60.0, 40.0))
        // Europe holds three of the places; the test expects the Moscow pair as one group and
        // Berlin alone.
        val clusters = SpacePartitioningAlgorithm<Place>(2).cluster(tree, europe, 3f)

        val grouped = clusters.single { it.items.size == 2 }
        // 55.7505 is the mean of 55.75 and 55.751, so the group sits at the average latitude of
        // its two members.
        assertEquals(55.7505, grouped.position.latitude, 1e-9)
        assertTrue(clusters.any { it.items == listOf(berlin) })
    }
}
