/*
 * One country entry with code, name, minimum price and direction count.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.model

data class AnywhereCountryModel(
    val countryCode: String,
    val country: String,
    val minPrice: Int,
    val directionsCount: Int
) : CountryListItem
