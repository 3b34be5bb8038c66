/*
 * Holds the title text for one section header row in the country list.
 */
package ru.cyvatix.screen.airportselector.country_selector.model;

public class HeaderCountryItem implements CountryItem {

	public String title;

	public HeaderCountryItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
