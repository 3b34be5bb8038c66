/*
 * Exposes an OffersFilterPresenter from a component that its nested Builder creates.
 */
package com.calbelor.ui.screen.hotel.offers.filters

interface OffersFilterComponent {

    fun presenter(): OffersFilterPresenter

    interface Builder {

        fun build(): OffersFilterComponent
    }
}
