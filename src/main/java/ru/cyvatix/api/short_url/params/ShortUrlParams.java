/*
 * Builds the query map for ShortUrlService.getShortUrl from one long URL plus fixed username,
 * password, action and format values.
 */
package ru.cyvatix.api.short_url.params;

import java.util.HashMap;
import java.util.Map;

public class ShortUrlParams {
    /**
     * These two values are sent verbatim as the username and password query parameters on every
     * request.
     */
    public static final String USERNAME = "YOUR_SHORTENER_USERNAME";
    public static final String PASSWORD = "YOUR_SHORTENER_PASSWORD";
    public static final String ACTION = "shorturl";
    public static final String FORMAT = "json";

    public static final String SHORTEN_SERVICE_USERNAME_KEY = "username";
    public static final String SHORTEN_SERVICE_PASSWORD_KEY = "password";
    public static final String SHORTEN_SERVICE_ACTION_TO_SHORTEN_KEY = "action";
    public static final String SHORTEN_SERVICE_FORMAT_KEY = "format";
    public static final String SHORTEN_SERVICE_URL_KEY = "url";
    public static final String SHORTEN_SERVICE_TITLE = "title";

    public String url;

    public ShortUrlParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns a new six-entry map on each call, and the URL fills both "url" and "title". A null
     * url puts a null value in the map, which Retrofit's QueryMap rejects with
     * IllegalArgumentException.
     */
    public Map<String, String> getUrlParams() {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put(SHORTEN_SERVICE_USERNAME_KEY, USERNAME);
        urlParams.put(SHORTEN_SERVICE_PASSWORD_KEY, PASSWORD);
        urlParams.put(SHORTEN_SERVICE_ACTION_TO_SHORTEN_KEY, ACTION);
        urlParams.put(SHORTEN_SERVICE_FORMAT_KEY, FORMAT);
        urlParams.put(SHORTEN_SERVICE_URL_KEY, url);
        urlParams.put(SHORTEN_SERVICE_TITLE, url);
        return urlParams;
    }
}
