/*
 * Reads two date headers from a Retrofit response, parses both with the caller's pattern into
 * epoch milliseconds, and wraps them in PlacesInfoHeaderData.
 */
package ru.cyvatix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Headers;

import retrofit2.Response;

import ru.cyvatix.api.places.PlacesInfoHeaderData;

public class ApiUtils {

    public static PlacesInfoHeaderData getHeaderData(Response response, String dateFormat) {
        Headers headers = response.headers();
        // A header that is absent comes back as null, which the conversion turns into 0.
        String lastModified = headers.get("client-side-data-last-modified");
        String lastGenerated = headers.get("client-side-data-date");
        return new PlacesInfoHeaderData(convertToTimestamp(lastModified, dateFormat),
                convertToTimestamp(lastGenerated, dateFormat));
    }

    /**
     * Returns 0 for null text and for text that does not match stringFormat, so a missing value
     * and a bad value give the same result.
     */
    public static long convertToTimestamp(String dateFormated, String stringFormat) {
        long timestamp = 0;
        if (dateFormated != null) {
            // The English locale is used so that month and day names in the header parse the same
            // way on any device.
            SimpleDateFormat format = new SimpleDateFormat(stringFormat, Locale.ENGLISH);
            try {
                timestamp = format.parse(dateFormated).getTime();
            } catch (ParseException ignored) {
            }
        }
        return timestamp;
    }
}
