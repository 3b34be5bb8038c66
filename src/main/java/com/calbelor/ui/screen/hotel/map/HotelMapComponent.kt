package com.calbelor.ui.screen.hotel.map

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresComponent
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorComponent

/**
 * The full-screen map of the hotel, built under the hotel component for one opening.
 */
interface HotelMapComponent {

    fun initialData(): InitialData
    fun router(): HotelScreenRouter
    fun presenter(): HotelMapPresenter
    fun poiScoresComponentBuilder(): PoiScoresComponent.Builder
    fun poiZoneSelectorComponentBuilder(): PoiZoneSelectorComponent.Builder

    /**
     * selectedItem is focused when the map opens; showAllPois draws every POI rather than only the
     * selected one; doNotSendEvent skips the map-opened analytics event.
     */
    data class InitialData(
        val selectedItem: HotelMapView.SelectedItem,
        val showAllPois: Boolean,
        val doNotSendEvent: Boolean
    )

    interface Builder {
        fun initialData(initialData: InitialData): Builder
        fun build(): HotelMapComponent
    }
}
