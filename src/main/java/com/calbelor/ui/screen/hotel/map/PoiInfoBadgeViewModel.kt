/*
 * Describes what a PoiInfoBadgeView shows. Distance carries an already formatted distance string,
 * and Category wraps a Poi whose category id, city id and name drive the badge. Both compare by
 * value, with Category relying on Poi's field-by-field equals.
 */
package com.calbelor.ui.screen.hotel.map

sealed class PoiInfoBadgeViewModel {

    class Distance(val distance: String) : PoiInfoBadgeViewModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Distance) return false
            if (distance != other.distance) return false
            return true
        }

        override fun hashCode(): Int = distance.hashCode()

        override fun toString(): String = "Distance(distance=$distance)"
    }

    class Category(val poi: HotelMapView.MapItem.Poi) : PoiInfoBadgeViewModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false
            if (poi != other.poi) return false
            return true
        }

        override fun hashCode(): Int = poi.hashCode()

        override fun toString(): String = "Category(poi=$poi)"
    }
}
