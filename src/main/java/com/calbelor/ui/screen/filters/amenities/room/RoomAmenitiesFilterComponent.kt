/*
 * Hands out the room amenity filter presenter to whoever holds this component.
 */
package com.calbelor.ui.screen.filters.amenities.room

interface RoomAmenitiesFilterComponent {
    fun presenter(): RoomAmenitiesFilterPresenter
}
