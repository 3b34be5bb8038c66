/*
 * Serves as the dependency graph entry point that provides the hotel name filter presenter.
 */
package com.calbelor.ui.screen.filters.name

interface HotelNameFilterComponent {

    fun presenter(): HotelNameFilterPresenter
}
