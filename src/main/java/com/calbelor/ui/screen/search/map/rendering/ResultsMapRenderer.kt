/*
 * Draws hotel search results on a map and turns marker taps back into view actions. Hotels with a
 * price and hotels without one go through two separate cluster renderers, other items go through
 * an item renderer, and every annotation comes from one AnnotationProvider backed by one ViewPool.
 * render draws both cluster lists, then the unclustered items, then the selected item, so the
 * selection is looked up among markers that were just drawn. Click handling and selection find
 * markers by asking the same renderers in the same order: priced clusters, then unpriced clusters,
 * then unclustered items.
 */
package com.calbelor.ui.screen.search.map.rendering

import android.view.View
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.map.poizone.PoiZoneRenderer
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.IconGenerator
import com.calbelor.ui.screen.search.map.rendering.annotation.ViewPool
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.rendering.ClusterRenderer
import com.ixdelia.maps.model.Marker
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ResultsMapRenderer(
    val map: JetMap,
    private val overlay: MapOverlay
) {

    /**
     * This one provider and its view pool serve the item renderer, both cluster renderers through
     * the shared icon generator, and the overlay views built for the selected item.
     */
    private val annotationProvider = AnnotationProvider(ViewPool(overlay.context))

    private val unclusteredItemRenderer = ResultsMapItemRenderer(
        map,
        annotationProvider
    )

    private val hotelsWithPriceClusterRenderer: ClusterRenderer<ViewModel.MapItem.Hotel>
    private val hotelsWithoutPriceClusterRenderer: ClusterRenderer<ViewModel.MapItem.Hotel>

    init {
        // Both cluster renderers share one icon generator
        val iconGenerator = IconGenerator(annotationProvider)
        hotelsWithPriceClusterRenderer = ClusterRenderer<ViewModel.MapItem.Hotel>(
            map,
            iconGenerator
        ).apply {
            // Only the priced renderer gets its foreground z-index raised by one, so its markers
            // sit one level above those of the unpriced renderer where they overlap.
            foregroundMarkerZIndex++
        }
        hotelsWithoutPriceClusterRenderer = ClusterRenderer<ViewModel.MapItem.Hotel>(
            map,
            iconGenerator
        )
    }

    private val poiZoneRenderer = PoiZoneRenderer(overlay.context, map)

    /**
     * instantly is passed only to renderSelectedItem; the three lists are handed straight to their
     * renderers.
     */
    fun render(
        instantly: Boolean,
        hotelsWithPriceClusters: List<Cluster<ViewModel.MapItem.Hotel>>,
        hotelsWithoutPriceClusters: List<Cluster<ViewModel.MapItem.Hotel>>,
        unclusteredItems: List<ViewModel.MapItem>,
        selectedItem: ViewModel.SelectedItem
    ) {
        // The timing covers all four steps; for example, 12,500,000 elapsed nanoseconds is logged
        // as "render 12ms".
        val renderStartTime = System.nanoTime()
        hotelsWithPriceClusterRenderer.render(hotelsWithPriceClusters)
        hotelsWithoutPriceClusterRenderer.render(hotelsWithoutPriceClusters)
        unclusteredItemRenderer.render(unclusteredItems)
        // Selection is drawn last because findMarker looks for the selected item among the markers
        // the three renderers above have just produced.
        renderSelectedItem(selectedItem, instantly)
        // Timber.tag sets the tag for the next log call only, so it must come directly before
        // Timber.d.
        Timber.tag("ResultsMapRenderer")
        Timber.d("render ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - renderStartTime)}ms")
    }

    /**
     * The lookups run in a fixed order, and the first non-null action wins: priced cluster, then
     * unpriced cluster, then unclustered item; null means the marker belongs to none of them.
     */
    fun determineClickAction(marker: Marker): ViewAction? {
        var action = determineClusterClickAction(marker, hotelsWithPriceClusterRenderer)
        if (action == null) {
            action = determineClusterClickAction(marker, hotelsWithoutPriceClusterRenderer)
        }
        if (action == null) {
            action = determineItemClickAction(marker)
        }
        // A tap on the marker that currently carries the overlay yields no action, whatever the
        // lookups above found.
        if (overlay.attachedMarker?.marker == marker) {
            action = null
        }
        return action
    }

    fun renderPoiZone(poiZone: PoiZone) {
        poiZoneRenderer.render(poiZone)
    }

    /**
     * None detaches the overlay; Item and Cluster find a marker and, if one is found, attach an
     * overlay view built from a fresh annotation, either instantly or through attachMarker.
     */
    fun renderSelectedItem(selectedItem: ViewModel.SelectedItem, instantly: Boolean) {
        when (selectedItem) {
            is ViewModel.SelectedItem.None -> overlay.detachMarker()
            is ViewModel.SelectedItem.Item -> {
                // Returning here does not detach anything, so an earlier overlay stays when the
                // selected item has no rendered marker.
                val marker = findMarker(selectedItem.data) ?: return
                val annotation = annotationProvider.createItemAnnotation(selectedItem.data)
                // Only view-based annotations can supply an overlay view; for any other annotation
                // the overlay is left unchanged.
                val view: View? = (annotation as? ViewBasedAnnotation)?.createView()
                if (view != null) {
                    if (instantly) {
                        overlay.attachMarkerInstantly(
                            MapOverlay.OverlayMarker(marker, selectedItem, view)
                        )
                    } else {
                        overlay.attachMarker(MapOverlay.OverlayMarker(marker, selectedItem, view))
                    }
                }
            }
            is ViewModel.SelectedItem.Cluster -> {
                // A selected cluster is anchored at the marker found for its first item, so data
                // must not be empty, because first() throws on an empty list.
                val marker = findMarker(selectedItem.data.first()) ?: return
                val annotation = annotationProvider.createClusterAnnotation(selectedItem.data)
                val view: View? = (annotation as? ViewBasedAnnotation)?.createView()
                if (view != null) {
                    if (instantly) {
                        overlay.attachMarkerInstantly(
                            MapOverlay.OverlayMarker(marker, selectedItem, view)
                        )
                    } else {
                        overlay.attachMarker(MapOverlay.OverlayMarker(marker, selectedItem, view))
                    }
                }
            }
        }
    }

    /**
     * Hotels are matched by hotel id, not by object equality, and the priced renderer is searched
     * before the unpriced one; all other item types are looked up in the unclustered item
     * renderer.
     */
    fun findMarker(item: ViewModel.MapItem): Marker? {
        if (item is ViewModel.MapItem.Hotel) {
            var marker =
                hotelsWithPriceClusterRenderer.findRenderedMarker { it.hotelData.hotel.id == item.hotelData.hotel.id }
            if (marker == null) {
                marker =
                    hotelsWithoutPriceClusterRenderer.findRenderedMarker { it.hotelData.hotel.id == item.hotelData.hotel.id }
            }
            return marker
        }
        return unclusteredItemRenderer.findMarker(item)
    }

    fun determineClusterClickAction(
        marker: Marker,
        renderer: ClusterRenderer<ViewModel.MapItem.Hotel>
    ): ViewAction? {
        // A cluster holding one item is reported as a click on that hotel; with 3 items it becomes
        // OnClusterClick carrying the cluster and its position.
        val cluster = renderer.findRenderedCluster(marker)
        return if (cluster != null) {
            if (cluster.items.size == 1) {
                ViewAction.OnItemClick(cluster.items.first())
            } else {
                ViewAction.OnClusterClick(cluster, cluster.position)
            }
        } else {
            null
        }
    }

    /**
     * Every found item, hotels included, yields OnItemClick; Poi and DistanceTarget markers also
     * open their info window first.
     */
    fun determineItemClickAction(marker: Marker): ViewAction? {
        val item = unclusteredItemRenderer.findItem(marker)
        if (item != null) {
            if (item is ViewModel.MapItem.Poi || item is ViewModel.MapItem.DistanceTarget) {
                marker.showInfoWindow()
            }
            return ViewAction.OnItemClick(item)
        }
        return null
    }
}
