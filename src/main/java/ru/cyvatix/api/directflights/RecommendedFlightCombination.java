/*
 * Holds the recommended depart and return date pair as unparsed strings from the response.
 */
package ru.cyvatix.api.directflights;

import com.google.gson.annotations.SerializedName;

public class RecommendedFlightCombination {

    /**
     * Kept as text; DirectFlightsResponse parses it with yyyy-MM-dd.
     */
    @SerializedName("depart_date")
    public String departDate;
    @SerializedName("return_date")
    public String returnDate;

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }
}
