package ru.cyvatix.screen.explore.anywheresearch.countries.model

/**
 * A row of the "anywhere" country list: the filters, a country, or a placeholder while loading.
 */
interface CountryListItem
