/*
 * Sealed set of the row kinds the agency list holds, so a `when` over an item must handle gate
 * rows, terms rows and the baggage filter toggle.
 */
package ru.cyvatix.screen.agencies.model

sealed class AgencyListItem {
    data class GateViewModel(
        val gateName: String,
        val listIndex: Int,
        val badges: List<Badge>,
        val showEmptyDimensionsPlaceholders: Boolean,
        val termsViewModels: List<TermsViewModel>
    ) : AgencyListItem()

    /**
     * The seat count is nullable, so a missing count has to be handled apart from a count of zero.
     */
    data class TermsViewModel(
        val gateKey: String,
        val termsKey: String,
        val price: Long,
        val passengersCount: Int,
        val definitelyHasBaggage: Boolean,
        val baggageList: List<BaggageItemViewModel>,
        val availableSeatsCount: Int?
    ) : AgencyListItem()

    data class BaggageFilterModel(
        val isChecked: Boolean
    ) : AgencyListItem()
}
