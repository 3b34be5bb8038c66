package com.calbelor.ui.screen.search.map.rendering.annotation

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.rendering.ClusterIconGenerator
import com.ixdelia.maps.model.BitmapDescriptor

/**
 * Marker icons of hotel clusters: a one-hotel cluster is drawn as that hotel, a larger one as a
 * cluster or group. Icons of equal cache key are drawn once.
 */
class IconGenerator(private val annotationProvider: AnnotationProvider) : ClusterIconGenerator<MapItem.Hotel> {

    private val icons = HashMap<String, BitmapDescriptor>()

    override fun createIcon(cluster: Cluster<out MapItem.Hotel>): BitmapDescriptor? {
        val annotation = if (cluster.items.size == 1) {
            annotationProvider.createHotelAnnotation(cluster.items.first())
        } else {
            annotationProvider.createClusterAnnotation(cluster.items)
        }
        if (annotation !is ViewBasedAnnotation) return annotation.createBitmapDescriptor()
        val key = annotation.bitmapCacheKey()
        return icons[key] ?: annotation.createBitmapDescriptor()?.also { icons[key] = it }
    }
}
