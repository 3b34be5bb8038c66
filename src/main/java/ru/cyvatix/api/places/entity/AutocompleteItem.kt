/*
 * Closed set of autocomplete row kinds, so a when over it must cover a place result, progress row,
 * error, header and closest-place entry with its airport.
 */
package ru.cyvatix.api.places.entity

sealed interface AutocompleteItem {

    data class AnywhereItem(val originCity: PlaceAutocompleteItem) : AutocompleteItem

    object ProgressBarItem : AutocompleteItem

    data class ErrorItem(val title: String) : AutocompleteItem

    data class HeaderItem(val title: String) : AutocompleteItem

    data class ClosestPlaceItem(
        val cityCode: String,
        val cityName: String,
        val distanceString: String,
        val airport: PlaceAutocompleteItem,
    ) : AutocompleteItem
}
