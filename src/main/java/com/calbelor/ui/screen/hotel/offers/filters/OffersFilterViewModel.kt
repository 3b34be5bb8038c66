/*
 * Models the three kinds of state bound to the filter view: the filter sections with the global
 * filters disable flag, offer counts before and after filtering, and whether that disable switch
 * is available.
 */
package com.calbelor.ui.screen.hotel.offers.filters

sealed class OffersFilterViewModel {

    data class OffersFilterData(
        val disableGlobalFiltersEnabled: Boolean,
        val groupSortViewModel: OffersGroupFilterViewModel,
        val filtersViewModel: OffersMealsPaymentFilterViewModel,
        val bedTypeFilterViewModel: BedTypeFilterViewModel
    ) : OffersFilterViewModel()

    data class OffersFilterResult(val numOffers: Int, val numFilteredOffers: Int) : OffersFilterViewModel()

    data class OffersFiltersAvailability(val isDisableGlobalFiltersAvailable: Boolean) : OffersFilterViewModel()
}
