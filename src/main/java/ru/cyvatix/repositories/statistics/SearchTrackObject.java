/*
 * Captures a flat, string-only snapshot of one search for statistics. It reads the first segment
 * of the given parameters, and the second one if present, and stamps the capture time in epoch
 * milliseconds.
 */
package ru.cyvatix.repositories.statistics;

import ru.cyvatix.core.search.params.SearchParams;

public class SearchTrackObject {

    public String originIata;
    public String destinIata;
    public String departDate;
    public String returnDate;
    public String passengers;
    public String tripClass;
    public String searchTime;
    public String status;

    public SearchTrackObject(SearchParams searchParams) {
        this.originIata = searchParams.getSegments().get(0).getOrigin();
        this.destinIata = searchParams.getSegments().get(0).getDestination();
        this.departDate = searchParams.getSegments().get(0).getDate();
        // A second segment is treated as the return leg; with only one segment, returnDate stays
        // null.
        if (searchParams.getSegments().size() >= 2) {
            this.returnDate = searchParams.getSegments().get(1).getDate();
        }
        // Counts are joined as adults+children+infants, so 2 adults, 1 child and 0 infants give
        // "2+1+0".
        this.passengers = searchParams.getPassengers().getAdults() + "+" + searchParams.getPassengers().getChildren() + "+" + searchParams.getPassengers().getInfants();
        // Only "Y" maps to economy and every other class maps to business; a null class throws
        // NullPointerException here.
        this.tripClass = searchParams.getTripClass().equals("Y") ? "economy" : "business";
        this.searchTime = String.valueOf(System.currentTimeMillis());
        // Every new snapshot starts with status "canceled", and nothing in this class changes it.
        this.status = "canceled";
    }

}
