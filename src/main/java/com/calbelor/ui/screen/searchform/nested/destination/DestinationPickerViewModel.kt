/*
 * Lists every state the destination picker can render: nothing, an error with its reason, recent
 * history beside city suggestions, or autocomplete results split into cities, hotels, airports and
 * points of interest.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.sdk.model.params.DestinationData

sealed class DestinationPickerViewModel {

    object Empty : DestinationPickerViewModel()

    data class Error(val reason: String) : DestinationPickerViewModel()

    data class DefaultContent(
        val history: List<DestinationData>,
        val locations: List<DestinationData.City>
    ) : DestinationPickerViewModel()

    /**
     * Airports and pois share the Poi type and are told apart only by the list that holds them.
     */
    data class AutoCompleteContent(
        val cities: List<DestinationData.City>,
        val hotels: List<DestinationData.Hotel>,
        val airports: List<DestinationData.Poi>,
        val pois: List<DestinationData.Poi>
    ) : DestinationPickerViewModel()
}
