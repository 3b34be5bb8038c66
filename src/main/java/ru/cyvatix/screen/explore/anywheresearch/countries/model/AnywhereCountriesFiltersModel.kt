/*
 * Holds the direction filter items and a loading flag as one CountryListItem entry.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.model

import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem

data class AnywhereCountriesFiltersModel(
    val filterItems: List<DirectionFilterItem>,
    val loading: Boolean
) : CountryListItem
