/*
 * Maps a place type string to the AutocompleteDelegate that reads items of that kind.
 */
package ru.cyvatix.api.places.factory;

import ru.cyvatix.api.places.entity.CityAutocompleteDelegate;
import ru.cyvatix.api.places.entity.CountryAutocompleteDelegate;
import ru.cyvatix.api.places.entity.DefaultAutocompleteDelegate;

public class AutocompleteDelegateFactory {

	/**
	 * Each call returns a new delegate. Any type other than "city" or "country", such as
	 * "airport", gets the default one, and a null type throws NullPointerException from the string
	 * switch.
	 */
	public static AutocompleteDelegate createDelegate(String type) {
		switch (type) {
			case "city":
				return new CityAutocompleteDelegate();
			case "country":
				return new CountryAutocompleteDelegate();
			default:
				return new DefaultAutocompleteDelegate();
		}
	}
}
