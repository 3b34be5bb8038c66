/*
 * Defines the contract between the hotel map screen and whatever drives it. The view reports user
 * gestures as Action values on eventStream. State comes back in through bindTo and the show*
 * calls. MapItem describes what can sit on the map: the hotel itself or a point of interest, each
 * with a title, position and key. SelectedItem holds either nothing or one MapItem. Every
 * data-carrying class here overrides equals and hashCode by field value, so instances built from
 * the same data compare equal.
 */
package com.calbelor.ui.screen.hotel.map

import android.location.Location

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.utils.PoiUtils
import com.ixdelia.mvp.MvpView
import com.ixdelia.utils.BuildInfo

import io.reactivex.Observable

interface HotelMapView : MvpView {

    /**
     * Every gesture the screen reports arrives here as one of the Action subtypes below.
     */
    val eventStream: Observable<Action>

    /**
     * Receives the whole map state at once rather than piecemeal updates.
     */
    fun bindTo(model: HotelMapViewModel)
    fun showUserLocation(location: Location)
    fun showUserLocationUnavailable()
    fun showLocationPermissionDialog(buildInfo: BuildInfo)
    fun showPoiZone(poiZone: PoiZone)

    /**
     * Because Action is sealed, a when over received actions can be exhaustive. Actions without
     * data are objects, so one shared instance stands for every such event.
     */
    sealed class Action {

        object OnPoiZoneClick : Action()

        class OnItemClick(
            val item: MapItem
        ) : Action() {

            /**
             * Equality rests only on item, so two clicks on equal MapItem values are equal
             * actions; hashCode uses the same field to keep the contract.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnItemClick) return false
                if (item != other.item) return false
                return true
            }

            override fun hashCode(): Int = item.hashCode()

            override fun toString(): String = "OnItemClick(item=$item)"
        }

        object OnUnselectItem : Action()
        object OnMyLocationClick : Action()

        class OnNavigationClick(
            val hotelLocation: Coordinates
        ) : Action() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnNavigationClick) return false
                if (hotelLocation != other.hotelLocation) return false
                return true
            }

            override fun hashCode(): Int = hotelLocation.hashCode()

            override fun toString(): String = "OnNavigationClick(hotelLocation=$hotelLocation)"
        }
    }

    /**
     * key is defined per subtype and is not part of any equals or hashCode below, since it is
     * derived from fields that are.
     */
    sealed class MapItem {
        abstract val title: String
        abstract val position: Coordinates
        abstract val key: String

        /**
         * zIndex defaults to 3f here against 0f for Poi, so without overrides the hotel carries
         * the higher value.
         */
        class CurrentHotel(
            override val title: String,
            override val position: Coordinates,
            val zIndex: Float = 3f,
            val hotel: Hotel
        ) : MapItem() {
            /**
             * Built from the hotel id's string form, for example id 42 gives "42".
             */
            override val key: String = hotel.id.toString()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CurrentHotel) return false
                if (title != other.title) return false
                if (position != other.position) return false
                // Floats are compared with compareTo rather than !=, so NaN matches NaN and 0f
                // differs from -0f, consistent with Float.hashCode used below.
                if (zIndex.compareTo(other.zIndex) != 0) return false
                if (hotel != other.hotel) return false
                return true
            }

            /**
             * Standard 31-multiplier hash over exactly the fields equals checks, in the same
             * order; key is left out.
             */
            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + position.hashCode()
                result = 31 * result + zIndex.hashCode()
                result = 31 * result + hotel.hashCode()
                return result
            }

            override fun toString(): String {
                return "CurrentHotel(title=$title, position=$position, zIndex=$zIndex, hotel=$hotel)"
            }
        }

        class Poi(
            override val title: String,
            override val position: Coordinates,
            val zIndex: Float = 0f,
            val categoryId: String,
            val categoryName: String,
            val distanceToHotel: String,
            val cityId: Int = 0
        ) : MapItem() {
            /**
             * Combines category id and position, so two POIs at the same spot in different
             * categories get keys from different inputs.
             */
            override val key: String = PoiUtils.poiUniqueKey(categoryId, position)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Poi) return false
                if (title != other.title) return false
                if (position != other.position) return false
                if (zIndex.compareTo(other.zIndex) != 0) return false
                if (categoryId != other.categoryId) return false
                if (categoryName != other.categoryName) return false
                if (distanceToHotel != other.distanceToHotel) return false
                if (cityId != other.cityId) return false
                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + position.hashCode()
                result = 31 * result + zIndex.hashCode()
                result = 31 * result + categoryId.hashCode()
                result = 31 * result + categoryName.hashCode()
                result = 31 * result + distanceToHotel.hashCode()
                // cityId is an Int and is added as is, which equals its hashCode.
                result = 31 * result + cityId
                return result
            }

            override fun toString(): String {
                return "Poi(title=$title, position=$position, zIndex=$zIndex, categoryId=$categoryId, " +
                    "categoryName=$categoryName, distanceToHotel=$distanceToHotel, cityId=$cityId)"
            }
        }
    }

    /**
     * None is a single object, so "no selection" always compares equal to itself, while Item
     * compares by the wrapped MapItem.
     */
    sealed class SelectedItem {
        object None : SelectedItem()

        class Item(
            val mapItem: MapItem
        ) : SelectedItem() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Item) return false
                if (mapItem != other.mapItem) return false
                return true
            }

            override fun hashCode(): Int = mapItem.hashCode()

            override fun toString(): String = "Item(mapItem=$mapItem)"
        }
    }
}
