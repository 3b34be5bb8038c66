/*
 * Keeps map markers in step with a list of items by diffing against the markers it already drew.
 * Outdated markers are moved and re-iconed for new items where possible, and only the rest are
 * added or removed.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import java.util.HashMap
import java.util.LinkedList

class LocationPickerItemRenderer<T : QuadTreePoint>(
    private val iconGenerator: (T) -> BitmapDescriptor?,
    private val map: JetMap
) {
    
    /**
     * Keyed by the items themselves, so diffing relies on T's equals and hashCode.
     */
    private val renderedItems = HashMap<T, Marker>()
    
    fun render(items: List<T>) {
        calculateDiff(items).apply {
            itemsToAdd.forEach {
                // addMarker can return null; such an item is not recorded and is tried again on
                // the next render.
                map.addMarker(
                    MarkerOptions().apply {
                        position(it.position)
                        // anchor at the center of the icon
                        anchor(0.5f, 0.5f)
                        icon(iconGenerator.invoke(it))
                    }
                )?.let { marker ->
                    renderedItems[it] = marker
                }
            }
            itemsToRemove.forEach {
                renderedItems.remove(it)?.remove()
            }
            itemsToSwap.forEach {
                // The marker is re-keyed under the new item, so the next diff treats it as already
                // drawn.
                renderedItems.remove(it.first)?.let { marker ->
                    marker.position = it.second.position
                    marker.setIcon(iconGenerator.invoke(it.second))
                    renderedItems[it.second] = marker
                }
            }
        }
    }
    
    private fun calculateDiff(toRender: List<T>): DiffResult<T> {
        val itemsToAdd = LinkedList<T>()
        for (item in toRender) {
            if (!renderedItems.keys.contains(item)) {
                itemsToAdd.add(item)
            }
        }

        val itemsToRemove = LinkedList<T>()
        val itemsToSwap = LinkedList<Pair<T, T>>()
        // Example: drawn {A, B}, new [B, C, D] gives itemsToAdd [C, D]; A is stale, so it is
        // swapped to C, which is taken out of itemsToAdd, leaving add D and swap A to C.
        for (item in renderedItems.keys) {
            if (toRender.contains(item)) continue
            // path when item should be either swapped or removed
            if (itemsToAdd.isEmpty()) {
                itemsToRemove.add(item)
            } else {
                // the item's marker is reused for a new item
                itemsToSwap.add(Pair(item, itemsToAdd.remove()))
            }
        }

        return DiffResult(
            itemsToAdd,
            itemsToRemove,
            itemsToSwap
        )
    }
    
    private class DiffResult<T : QuadTreePoint>(
        val itemsToAdd: List<T>,
        val itemsToRemove: List<T>,
        val itemsToSwap: List<Pair<T, T>>
    )
}
