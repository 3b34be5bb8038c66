/*
 * Holder for a name search: the typed term, the locale and the place types to match, with string
 * constants for the type names and the term and locale keys.
 */
package ru.cyvatix.api.places.params;

public class SearchByNameParams {
	public static final String TYPE_CITY = "city";
	public static final String TYPE_AIRPORT = "airport";
	public static final String TYPE_COUNTRY = "country";

	public static final String TERM = "term";
	public static final String LOCALE = "locale";

	public final String term;
	public final String locale;
	/**
	 * Only the reference is final; the array is the caller's and can still change.
	 */
	public final String[] types;

	public SearchByNameParams(String term, String locale, String[] types) {
		this.term = term;
		this.locale = locale;
		this.types = types;

	}

	public String getTerm() {
		return term;
	}

	public String getLocale() {
		return locale;
	}

	public String[] getTypes() {
		return types;
	}
}
