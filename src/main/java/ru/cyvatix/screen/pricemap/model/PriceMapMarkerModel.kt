/*
 * Marker model used by the price map clustering, which reads its direction price and weight and
 * sets the mutable isBestInCluster flag.
 */
package ru.cyvatix.screen.pricemap.model

import com.google.android.gms.maps.model.LatLng

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem

/**
 * The position is fixed at construction, and the title and snippet default to null.
 */
class PriceMapMarkerModel(
        val direction: DirectionView.Direction,
        val weight: Int,
        private val position: LatLng,
        var isBestInCluster: Boolean = false,
        private val title: String? = null,
        private val snippet: String? = null
) : ClusterItem {

    override fun getPosition() = position
    override fun getTitle() = title
    override fun getSnippet() = snippet
}
