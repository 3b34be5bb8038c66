/*
 * Maps map items to the annotation objects that draw them, handing the shared ViewPool to each
 * annotation that takes one. Two createItemAnnotation overloads cover search-results items and
 * hotel-map items. Cluster annotations are chosen by the type of the first item, then by
 * shouldRenderedAsGroup. The provider holds no state besides the pool, so ResultsMapRenderer
 * shares one instance across its item renderer, cluster icons and overlay.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.CurrentHotelAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.DestinationHotelAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.DestinationPointAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.DistanceTargetAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.HotelMapPoiAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.HotelWithPriceAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.HotelWithPriceClusterAnnotations
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.HotelWithPriceGroupAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.HotelWithoutPriceAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations.PoiAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.Annotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.ui.screen.search.map.rendering.utils.shouldRenderedAsGroup

class AnnotationProvider(
    private val viewPool: ViewPool
) {
    /**
     * Because this when is used as an expression without an else branch, the compiler rejects it
     * if any subtype lacks a branch; DestinationHotel ignores the item's data, and DistanceTarget
     * gets no pool.
     */
    fun createItemAnnotation(item: ViewModel.MapItem): Annotation {
        return when (item) {
            is ViewModel.MapItem.Hotel ->
                createHotelAnnotation(item)
            is ViewModel.MapItem.DestinationHotel ->
                DestinationHotelAnnotation(viewPool)
            is ViewModel.MapItem.DestinationPoint ->
                DestinationPointAnnotation(viewPool, item)
            is ViewModel.MapItem.DistanceTarget ->
                DistanceTargetAnnotation(item)
            is ViewModel.MapItem.Poi ->
                PoiAnnotation(viewPool, item)
        }
    }

    /**
     * isSelected only reaches Poi annotations; the current hotel's annotation does not receive it.
     */
    fun createItemAnnotation(
        item: HotelMapView.MapItem,
        isSelected: Boolean
    ): Annotation {
        return when (item) {
            is HotelMapView.MapItem.Poi ->
                HotelMapPoiAnnotation(viewPool, item, isSelected)
            is HotelMapView.MapItem.CurrentHotel ->
                CurrentHotelAnnotation(viewPool, item)
        }
    }

    /**
     * Whether a cluster shows prices is decided by its first item alone, so a mixed list that
     * starts with a priced hotel gets the priced cluster marker; unpriced clusters reuse the
     * single-hotel unpriced annotation.
     */
    fun createClusterAnnotation(hotels: List<ViewModel.MapItem>): Annotation {
        return if (containsHotelsWithPrice(hotels)) {
            createHotelWithPriceClusterMarker(hotels)
        } else {
            HotelWithoutPriceAnnotation(viewPool)
        }
    }

    fun containsHotelsWithPrice(items: List<ViewModel.MapItem>): Boolean {
        // first() throws NoSuchElementException on an empty list, so callers must never pass one.
        return items.first() is ViewModel.MapItem.Hotel.HotelWithPrice
    }

    /**
     * The return type is narrower than Annotation, so callers get a view-based annotation for both
     * hotel kinds.
     */
    fun createHotelAnnotation(item: ViewModel.MapItem.Hotel): ViewBasedAnnotation {
        return when (item) {
            is ViewModel.MapItem.Hotel.HotelWithPrice -> HotelWithPriceAnnotation(viewPool, item)
            is ViewModel.MapItem.Hotel.HotelWithoutPrice -> HotelWithoutPriceAnnotation(viewPool)
        }
    }

    /**
     * Both branches receive the full list; shouldRenderedAsGroup alone decides between the group
     * annotation and the cluster annotation.
     */
    fun <T : ViewModel.MapItem> createHotelWithPriceClusterMarker(items: List<T>): Annotation {
        return when {
            items.shouldRenderedAsGroup() -> HotelWithPriceGroupAnnotation(viewPool, items)
            else -> HotelWithPriceClusterAnnotations(viewPool, items)
        }
    }
}
