/*
 * Keeps the map's markers in step with a view model's item list, highlights the selected item
 * through the overlay and positions the camera. render adds markers for new items and deletes
 * markers for items that are gone, attaches the selected item's annotation view to the overlay,
 * then moves the camera. A render that reaches its end clears isInitial, so the framing for no
 * selection runs only until then. latLngBounds mirrors the extreme items around the midpoint of
 * the city center and the hotel, which keeps that midpoint at the centre of the fitted bounds.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.map.poizone.PoiZoneRenderer
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions

class HotelMapRenderer(
	private val map: JetMap,
	private val overlay: MapOverlay,
	private val annotationProvider: AnnotationProvider,
	private val initialShowAllPois: Boolean,
) {

	/**
	 * Each item maps to its marker. Because the keys are diffed with set subtraction, an item that
	 * changes in any compared property loses its old marker and gets a new one.
	 */
	private val rendered = mutableMapOf<HotelMapView.MapItem, Marker>()
	private val poiZoneRenderer = PoiZoneRenderer(overlay.context, map)

	var isInitial = true

	fun render(model: HotelMapViewModel) {
		model.mapItems.subtract(rendered.keys).forEach { item ->
			addMarker(item, model.searchByPoint)
		}

		rendered.keys.subtract(model.mapItems).forEach { item ->
			deleteMarker(item)
		}

		// Missing marker or annotation view aborts the whole render, camera included
		(model.selectedItem as? HotelMapView.SelectedItem.Item)?.mapItem?.let { mapItem ->
			val itemToHighlight = rendered.keys.find { it.key == mapItem.key } ?: return
			val markerToHighlight = rendered[itemToHighlight] ?: return
			val highlightedAnnotationView = (annotationProvider.createItemAnnotation(mapItem, model.searchByPoint) as? ViewBasedAnnotation)
				?.createView() ?: return
			overlay.attachMarker(
				MapOverlay.OverlayMarker(
					markerToHighlight,
					HotelMapView.SelectedItem.Item(mapItem),
					highlightedAnnotationView,
				)
			)
		}

		moveCameraTo(model)

		isInitial = false
	}

	fun renderPoiZone(poiZone: PoiZone) {
		poiZoneRenderer.render(poiZone)
	}

	/**
	 * Matches on title and position instead of marker identity. If two items share both, the first
	 * match is returned.
	 */
	fun findMarkerViewModel(marker: Marker): HotelMapView.MapItem? =
		rendered.keys.firstOrNull { rendered[it]?.title == marker.title && rendered[it]?.position == marker.position }

	fun addMarker(mapItem: HotelMapView.MapItem, searchByPoint: Boolean) {
		MarkerOptions().also { options ->
			(annotationProvider.createItemAnnotation(mapItem, searchByPoint) as? CustomizableAnnotation)
				?.attachTo(options)
		}.let(map::addMarker)?.also {
			// When the map returns no marker, the item is not recorded, so the next render tries
			// to add it again.
			rendered[mapItem] = it
		}
	}

	fun deleteMarker(item: HotelMapView.MapItem) {
		// An item that was never rendered yields null here, so nothing is removed.
		rendered.remove(item)?.remove()
	}

	/**
	 * With a selected item, the camera jumps to zoom 15 if it is further out than that. Otherwise
	 * it pans and keeps the current zoom.
	 */
	fun moveCameraTo(model: HotelMapViewModel) {
		// Also reached after an aborted render, because isInitial stays true until a render
		// completes.
		if (isInitial && model.selectedItem == HotelMapView.SelectedItem.None) {
			if (initialShowAllPois) {
				map.moveCamera(
					CameraUpdateFactory.newLatLngBounds(
						latLngBounds(model.mapItems),
						AndroidUtils.dpToPx(overlay.context, 32)
					)
				)
			} else {
				LatLngBounds.Builder().apply {
					// Both lookups use first, so a list without a city-center POI or a current
					// hotel throws here.
					include(cityCenter(model.mapItems).toLatLng())
					include(hotelLocation(model.mapItems).toLatLng())
				}.build().let { bounds ->
					map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
					// This replaces the zoom chosen by the bounds fit but keeps its centre. The
					// result is the midpoint of the city center and the hotel, shown at zoom 12.
					map.moveCamera(CameraUpdateFactory.zoomTo(12f))
				}
			}
		} else {
			(model.selectedItem as? HotelMapView.SelectedItem.Item)?.mapItem?.let { mapItem ->
				mapItem?.position?.let { position ->
					position.toLatLng()?.let { latLng ->
						if (map.cameraPosition.zoom < 15f) map.moveCamera(
							CameraUpdateFactory.newLatLngZoom(
								latLng,
								15f
							)
						)
						else map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
					}
				}
			}
		}
	}

	fun latLngBounds(mapItems: List<HotelMapView.MapItem>): LatLngBounds {
		val builder = LatLngBounds.Builder()

		val cityCenter = cityCenter(mapItems)
		val hotelLocation = hotelLocation(mapItems)

		val mapCenter = Coordinates(
			(cityCenter.latitude + hotelLocation.latitude) / 2,
			(cityCenter.longitude + hotelLocation.longitude) / 2
		)

		val pointsToReflect = mutableListOf<Coordinates>()

		// Each extreme on both axes gets its mirror image, which makes the bounds symmetric about
		// mapCenter. With city center (10,20) and hotel (12,24), the centre is (11,22), and an
		// item at (14,20) adds (8,24).
		mapItems.maxBy { it.position.latitude }?.let { maxLat ->
			maxLat.position?.reflectRelativeTo(mapCenter)?.let(pointsToReflect::add)
		}
		mapItems.maxBy { it.position.longitude }?.let { maxLng ->
			maxLng.position?.reflectRelativeTo(mapCenter)?.let(pointsToReflect::add)
		}
		mapItems.minBy { it.position.latitude }?.let { minLat ->
			minLat.position?.reflectRelativeTo(mapCenter)?.let(pointsToReflect::add)
		}
		mapItems.minBy { it.position.longitude }?.let { minLng ->
			minLng.position?.reflectRelativeTo(mapCenter)?.let(pointsToReflect::add)
		}
		mapItems.asSequence().map { it.position }
			.plus(pointsToReflect)
			.forEach { position ->
				builder.include(position.toLatLng())
			}
		builder.include(cityCenter.toLatLng())
		builder.include(hotelLocation.toLatLng())

		return builder.build()
	}

	/**
	 * Computes 2·point − this on each axis. For example, (14,20) reflected about (11,22) gives
	 * (8,24).
	 */
	fun Coordinates.reflectRelativeTo(point: Coordinates): Coordinates {
		return Coordinates(
			latitude = point.latitude - (latitude - point.latitude),
			longitude = point.longitude - (longitude - point.longitude)
		)
	}

	/**
	 * Throws NoSuchElementException when no POI has this category.
	 */
	fun cityCenter(mapItems: List<HotelMapView.MapItem>) =
		mapItems.first { it is HotelMapView.MapItem.Poi && it.categoryId == CITY_CENTER_CATEGORY_ID }.position

	fun hotelLocation(mapItems: List<HotelMapView.MapItem>) =
		mapItems.first { it is HotelMapView.MapItem.CurrentHotel }.position

	private companion object {
		private const val CITY_CENTER_CATEGORY_ID = "city_center"
	}
}
