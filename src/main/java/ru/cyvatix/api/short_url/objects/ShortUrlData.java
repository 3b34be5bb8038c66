/*
 * Gson target for the shortener's reply; only its "shorturl" field is read.
 */
package ru.cyvatix.api.short_url.objects;

public class ShortUrlData {

	/**Fields**/
	public String shorturl;

	/**Constructors**/
	public ShortUrlData() {
	}

}
