package com.calbelor.ui.screen.search.map

import com.calbelor.api.model.PoiZone
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng

/**
 * What the results map shows and what the user does on it.
 */
class ResultsMapModel {

    sealed class ViewAction {
        data class OnItemClick(val item: ViewModel.MapItem) : ViewAction()
        data class OnClusterClick(val cluster: Cluster<out ViewModel.MapItem>, val position: LatLng) : ViewAction()
        object OnCameraMove : ViewAction()
        data class OnCameraChange(val projection: Projection, val zoom: Float) : ViewAction()
        object OnMapClick : ViewAction()
        object OnMyLocationClick : ViewAction()
        object OnPoiZoneClick : ViewAction()
        object OnRestartUserLocationSearchClick : ViewAction()
    }

    sealed class ViewModel {

        /**
         * The hotels clustered for the current camera, the markers that are never clustered and
         * the selected marker.
         */
        data class FullModel(
            val generalView: GeneralView,
            val hotelsWithPrice: List<Cluster<MapItem.Hotel>>,
            val hotelsWithoutPrice: List<Cluster<MapItem.Hotel>>,
            val unclusteredItems: List<MapItem>,
            val selectedItem: SelectedItem,
            val priceFilterAvailable: Boolean
        ) : ViewModel()

        data class PoiZoneModel(val poiZone: PoiZone) : ViewModel()

        /**
         * The area the camera shows first: a circle of radius metres around the position, or,
         * with no radius, the position and every item.
         */
        data class GeneralView(val position: LatLng, val radius: Int, val items: List<MapItem>)

        sealed class SelectedItem {
            object None : SelectedItem()
            data class Item(val data: MapItem) : SelectedItem()
            data class Cluster(val data: List<MapItem>) : SelectedItem()
        }

        sealed class MapItem : QuadTreePoint {

            sealed class Hotel : MapItem() {
                abstract val hotelData: GodHotel

                data class HotelWithPrice(
                    override val hotelData: GodHotel,
                    override val position: LatLng,
                    val price: String,
                    val isFavorite: Boolean
                ) : Hotel()

                data class HotelWithoutPrice(
                    override val hotelData: GodHotel,
                    override val position: LatLng
                ) : Hotel()
            }

            /**
             * The hotel a hotel search was made for.
             */
            data class DestinationHotel(val hotelData: GodHotel, override val position: LatLng) : MapItem()

            /**
             * The point a search around a point was made for.
             */
            data class DestinationPoint(val name: String?, override val position: LatLng) : MapItem()

            /**
             * The place the distances of the active sort or filter are measured to.
             */
            data class DistanceTarget(
                val title: String,
                val filtersTarget: com.calbelor.core.filters.DistanceTarget,
                override val position: LatLng
            ) : MapItem()

            data class Poi(val name: String, val category: String, override val position: LatLng) : MapItem()
        }
    }
}
