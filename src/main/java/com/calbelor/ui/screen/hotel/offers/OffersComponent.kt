/*
 * Gives the offers fragment its presenter, the hotel screen router and a builder for offers filter
 * components.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterComponent

interface OffersComponent {

    fun presenter(): OffersPresenter

    fun router(): HotelScreenRouter

    fun offersFiltersComponentBuilder(): OffersFilterComponent.Builder

}
