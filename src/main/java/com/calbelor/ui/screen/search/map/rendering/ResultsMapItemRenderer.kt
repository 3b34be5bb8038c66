/*
 * Keeps map markers in step with a list of items, using a map from item to marker as the only
 * record of what is shown. render adds a marker for each new item and removes the markers of items
 * no longer listed. Lookups in either direction scan that map, and an item whose marker could not
 * be added is left out of it, so the next render tries again.
 */
package com.calbelor.ui.screen.search.map.rendering

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions

class ResultsMapItemRenderer(
    private val map: JetMap,
    private val annotationProvider: AnnotationProvider
) {

    /**
     * Keys rely on MapItem equality, so an item equal to one already shown keeps its existing
     * marker.
     */
    private val renderedItems = hashMapOf<MapItem, Marker>()


    fun render(items: List<MapItem>) {
        // subtract returns sets, so an item repeated in the list gets only one marker.
        items.subtract(renderedItems.keys).forEach(::addMarker)
        renderedItems.keys.subtract(items).forEach(::deleteMarker)
    }

    fun findItem(marker: Marker): MapItem? {
        return renderedItems.entries.find { marker == it.value }?.key
    }

    fun findMarker(item: MapItem): Marker? {
        return renderedItems.entries.find { it.key == item }?.value
    }


    private fun addMarker(item: MapItem) {
        val annotation = annotationProvider.createItemAnnotation(item)
        val options = MarkerOptions().apply {
            position(item.position)
            icon(annotation.createBitmapDescriptor())
            if (annotation is CustomizableAnnotation) {
                annotation.attachTo(this)
            }
        }
        // The item is recorded only when the map returns a marker.
        map.addMarker(options)?.also { renderedItems[item] = it }
    }


    private fun deleteMarker(item: MapItem) {
        // An item that is not recorded makes remove return null, and nothing happens.
        renderedItems.remove(item)?.remove()
    }
}
