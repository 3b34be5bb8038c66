/*
 * Turns a yyyy-mm-dd segment date into the ddmm form that both generators embed; e.g. YYYY-05-10
 * gives 1005.
 */
package ru.cyvatix.utils.url_generator;

public class UrlGeneratorUtil {

    //segment date : yyyy-mm-dd
    public static String getFlightDateForSearchUid(String segmentDate) {
        String[] flightDateParts = segmentDate.split("-");
        return flightDateParts[2] + flightDateParts[1];
    }
}
