/*
 * Holds the full state the hotel map screen is bound with: hotel name and location, the items to
 * draw, the current selection and the searchByPoint flag. Equality covers all five fields. The
 * item list and selection compare by content through their own equals, so two models built from
 * the same data are equal.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.Model

class HotelMapViewModel constructor(
    val hotelName: String,
    val hotelLocation: Coordinates,
    val mapItems: List<HotelMapView.MapItem>,
    val selectedItem: HotelMapView.SelectedItem,
    val searchByPoint: Boolean
) : Model() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelMapViewModel) return false
        if (hotelName != other.hotelName) return false
        if (hotelLocation != other.hotelLocation) return false
        if (mapItems != other.mapItems) return false
        if (selectedItem != other.selectedItem) return false
        if (searchByPoint != other.searchByPoint) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hotelName.hashCode()
        result = 31 * result + hotelLocation.hashCode()
        result = 31 * result + mapItems.hashCode()
        result = 31 * result + selectedItem.hashCode()
        // The Boolean is folded in as 1 for true and 0 for false.
        result = 31 * result + if (searchByPoint) 1 else 0
        return result
    }

    override fun toString(): String {
        return "HotelMapViewModel(hotelName=$hotelName, hotelLocation=$hotelLocation, mapItems=$mapItems, " +
            "selectedItem=$selectedItem, searchByPoint=$searchByPoint)"
    }
}
