package ru.cyvatix.api.places.entity

import ru.cyvatix.api.places.factory.AutocompleteDelegate

/**
 * A country has no city; it is its own country.
 */
class CountryAutocompleteDelegate : AutocompleteDelegate {
    override fun getCityName(item: PlaceAutocompleteItem): String? = null
    override fun getCityCode(item: PlaceAutocompleteItem): String? = null
    override fun getCountryCode(item: PlaceAutocompleteItem): String = item.code
    override fun getCountryName(item: PlaceAutocompleteItem): String = item.name
}
