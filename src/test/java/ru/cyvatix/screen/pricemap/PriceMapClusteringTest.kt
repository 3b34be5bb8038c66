/*
 * Checks two clustering algorithms by giving each a few items, pointing the camera with
 * onCameraChange and then reading getClusters at the same zoom. The camera must be set before
 * getClusters, because the test expects items outside the camera's view to be left out. Clusters
 * and their items are compared as sets of sets, so neither the order of clusters nor the order of
 * items within them matters.
 */
package ru.cyvatix.screen.pricemap

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.pricemap.map.clustering.clustering.algo.NonHierarchicalViewBasedAlgorithm
import ru.cyvatix.screen.pricemap.map.clustering.clustering.algo.PriceMapClusteringAlgorithm
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel

@RunWith(RobolectricTestRunner::class)
class PriceMapClusteringTest {

    /**
     * Minimal item for the generic algorithm: a fixed position plus a name that the assertions
     * read back. It has no snippet.
     */
    private class Place(val name: String, private val position: LatLng) : ClusterItem {
        override fun getPosition() = position
        override fun getTitle() = name
        override fun getSnippet(): String? = null
    }

    @Test
    fun nearbyPlacesInTheViewGroupAndFarOnesStandAloneWhileThoseOutOfSightAreLeftOut() {
        // Both tests build their algorithm with the same three constructor arguments, so results
        // differ only by algorithm and camera.
        val algorithm = NonHierarchicalViewBasedAlgorithm<Place>(100, 1000, 1000)
        algorithm.addItems(listOf(
            Place("Moscow", LatLng(55.75, 37.61)),
            Place("Khimki", LatLng(55.89, 37.44)),
            Place("Paris", LatLng(48.85, 2.35)),
            Place("Sydney", LatLng(-33.86, 151.2))
        ))
        // Zoom 5 centred on Moscow: Sydney falls outside the view, while Moscow, Khimki and Paris
        // are inside it.
        algorithm.onCameraChange(CameraPosition(LatLng(55.75, 37.61), 5f, 0f, 0f))

        val groups = algorithm.getClusters(5.0).map { cluster -> cluster.items.map { it.name }.toSet() }.toSet()

        assertEquals(setOf(setOf("Moscow", "Khimki"), setOf("Paris")), groups)

        // closer in, the two Moscow places are a grid apart and no longer group
        algorithm.onCameraChange(CameraPosition(LatLng(55.75, 37.61), 10f, 0f, 0f))
        assertEquals(setOf(setOf("Moscow"), setOf("Khimki")), algorithm.getClusters(10.0).map { c -> c.items.map { it.name }.toSet() }.toSet())
    }

    @Test
    fun atCityZoomEachClusterKeepsOneBestCityAfterACityMovesToANearerCluster() {
        // Every city lies on the equator, so only its longitude sets the distances between them.
        // Each is a MOW direction to that city, with its own price and weight.
        fun city(iata: String, longitude: Double, price: Int, weight: Int) = PriceMapMarkerModel(
            DirectionView.Direction("MOW", iata, iata, "", "", "Y", false, false, "2030-06-01", price = price),
            weight, LatLng(0.0, longitude))
        val algorithm = PriceMapClusteringAlgorithm(100, 1000, 1000)
        // BBB first joins AAA's cluster, then moves to the nearer CCC
        algorithm.addItems(listOf(city("AAA", 0.0, 1000, 1), city("BBB", 2.4, 1050, 2),
            city("DDD", -2.0, 1150, 3), city("CCC", 4.0, 5000, 1)))
        algorithm.onCameraChange(CameraPosition(LatLng(0.0, 0.0), 5f, 0f, 0f))

        // the best city stays on its cluster and every other city shows as a dot of its own
        val groups = algorithm.getClusters(5.0).map { c -> c.items.map { it.direction.destination }.toSet() }.toSet()
        // Four single-city clusters are expected, although AAA, BBB and DDD lie within 2.4 degrees
        // of longitude of each other.
        assertEquals(setOf(setOf("AAA"), setOf("DDD"), setOf("BBB"), setOf("CCC")), groups)
    }
}
