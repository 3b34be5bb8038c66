/*
 * Holds one city row for a country list: a city name, a destination IATA code and an optional
 * price string. Equality and hashing use only the city name and IATA code, so two items that
 * differ only in price count as equal.
 */
package ru.cyvatix.screen.airportselector.country_selector.model;

public class CityCountryItem implements CountryItem {

	public String priceString;
	public String cityName;
	public String destinationIata;

	/**
	 * Leaves priceString null, so callers that read it must handle a missing price.
	 */
	public CityCountryItem(String cityName, String destinationIata) {
		this.cityName = cityName;
		this.destinationIata = destinationIata;
	}

	public CityCountryItem(String priceString, String cityName, String destinationIata) {
		this.priceString = priceString;
		this.cityName = cityName;
		this.destinationIata = destinationIata;
	}

	public String getPriceString() {
		return priceString;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDestinationIata() {
		return destinationIata;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || CityCountryItem.class != o.getClass()) return false;

		CityCountryItem that = (CityCountryItem) o;

		// Both cityName and destinationIata must be non-null here and in hashCode, since both are
		// dereferenced directly.
		return cityName.equals(that.cityName) && destinationIata.equals(that.destinationIata);
	}

	@Override
	public int hashCode() {
		int result = cityName.hashCode();
		result = 31 * result + destinationIata.hashCode();
		return result;
	}
}
