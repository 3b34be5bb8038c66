/*
 * Holds the airport code of a technical stop as read by Gson and compares stops by that code
 * alone, so two stops at the same airport are equal.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match, so a subclass instance never equals a plain stop.
        if (o == null || TechnicalStop.class != o.getClass()) return false;
        return Objects.equals(airportCode, ((TechnicalStop) o).airportCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(airportCode);
    }
}
