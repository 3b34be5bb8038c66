/*
 * Marker type shared by the header and city rows of the country list.
 */
package ru.cyvatix.screen.airportselector.country_selector.model;

public interface CountryItem {
}
