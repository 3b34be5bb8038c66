/*
 * Bundles the country rows to show with a count of cities that have prices.
 */
package ru.cyvatix.screen.airportselector.country_selector.model

data class CountryModel(
        val countryItems: List<CountryItem>,
        val citiesWithPricesCount: Int
)
