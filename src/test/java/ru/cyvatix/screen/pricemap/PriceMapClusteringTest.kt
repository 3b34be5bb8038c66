package ru.cyvatix.screen.pricemap

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem
import ru.cyvatix.screen.pricemap.map.clustering.clustering.algo.NonHierarchicalViewBasedAlgorithm

@RunWith(RobolectricTestRunner::class)
class PriceMapClusteringTest {

    private class Place(val name: String, private val position: LatLng) : ClusterItem {
        override fun getPosition() = position
        override fun getTitle() = name
        override fun getSnippet(): String? = null
    }

    @Test
    fun nearbyPlacesInTheViewGroupAndFarOnesStandAloneWhileThoseOutOfSightAreLeftOut() {
        val algorithm = NonHierarchicalViewBasedAlgorithm<Place>(100, 1000, 1000)
        algorithm.addItems(listOf(
            Place("Moscow", LatLng(55.75, 37.61)),
            Place("Khimki", LatLng(55.89, 37.44)),
            Place("Paris", LatLng(48.85, 2.35)),
            Place("Sydney", LatLng(-33.86, 151.2))
        ))
        algorithm.onCameraChange(CameraPosition(LatLng(55.75, 37.61), 5f, 0f, 0f))

        val groups = algorithm.getClusters(5.0).map { cluster -> cluster.items.map { it.name }.toSet() }.toSet()

        assertEquals(setOf(setOf("Moscow", "Khimki"), setOf("Paris")), groups)

        // closer in, the two Moscow places are a grid apart and no longer group
        algorithm.onCameraChange(CameraPosition(LatLng(55.75, 37.61), 10f, 0f, 0f))
        assertEquals(setOf(setOf("Moscow"), setOf("Khimki")), algorithm.getClusters(10.0).map { c -> c.items.map { it.name }.toSet() }.toSet())
    }
}
