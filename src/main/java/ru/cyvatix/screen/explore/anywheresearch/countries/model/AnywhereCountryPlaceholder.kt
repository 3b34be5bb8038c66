package ru.cyvatix.screen.explore.anywheresearch.countries.model

/**
 * A loading row; all placeholder rows are alike.
 */
object AnywhereCountryPlaceholder : CountryListItem
