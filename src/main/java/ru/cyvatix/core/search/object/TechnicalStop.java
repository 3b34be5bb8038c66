package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A landing of a flight where passengers stay on board.
 */
public class TechnicalStop {

    @Expose
    @SerializedName("airport_code")
    public String airportCode;

    public String getAirportCode() {
        return airportCode;
    }
}
