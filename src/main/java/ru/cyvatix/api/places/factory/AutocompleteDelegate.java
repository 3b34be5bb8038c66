/*
 * Reads city and country names and codes out of an autocomplete item; AutocompleteDelegateFactory
 * chooses which implementation applies.
 */
package ru.cyvatix.api.places.factory;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;

public interface AutocompleteDelegate {

	String getCityName(PlaceAutocompleteItem item);

	String getCityCode(PlaceAutocompleteItem item);

	String getCountryCode(PlaceAutocompleteItem item);

	String getCountryName(PlaceAutocompleteItem item);
}
