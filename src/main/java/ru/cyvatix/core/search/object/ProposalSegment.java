/*
 * Groups the flights of one route segment; equality and hashing follow the flight list alone, and
 * getDuration totals flight time plus delay across it.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProposalSegment {
    @Expose
    @SerializedName("flight")
    public List<Flight> flights;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ProposalSegment.class != object.getClass()) {
            return false;
        }

        ProposalSegment that = (ProposalSegment) object;

        return !(flights != null ? !flights.equals(that.flights) : that.flights != null);

    }

    /**
     * Adds each flight's duration and delay, so flights of 90+45 and 60+0 give 195; an empty list
     * gives 0.
     */
    public int getDuration() {
        int duration = 0;
        for (Flight flight : flights) {
            duration += flight.getDuration() + flight.getDelay();
        }
        return duration;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    @Override
    public int hashCode() {
        return flights != null ? flights.hashCode() : 0;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }
}
