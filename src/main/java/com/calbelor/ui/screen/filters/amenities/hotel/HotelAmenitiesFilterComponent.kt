/*
 * Gives the hotel amenities filter its presenter.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

interface HotelAmenitiesFilterComponent {
    fun presenter(): HotelAmenitiesFilterPresenter
}
