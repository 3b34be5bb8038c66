package ru.cyvatix.core.search.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A ticket search request. The app sets segments, passengers, trip class, currency and source
 * through the Builder; the engine fills marker, host, locale and signature when it sends it. The
 * source stays on the device: it is the suffix of the marker used for buying.
 */
public class SearchParams {

    @Expose
    public List<Segment> segments = new ArrayList<>();
    @Expose
    public Passengers passengers;
    @Expose
    @SerializedName("trip_class")
    public String tripClass;
    @Expose
    public String currency;
    public transient String source;
    @Expose
    public String marker;
    @Expose
    public String host;
    @Expose
    public String locale;
    @Expose
    public String signature;

    public List<Segment> getSegments() {
        return segments;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public String getTripClass() {
        return tripClass;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSource() {
        return source;
    }

    public String getHost() {
        return host;
    }

    /**
     * 0 for a one-way trip or a round trip (the second leg mirrors the first), 1 for any other
     * route (open jaw).
     */
    public int getType() {
        if (segments.size() < 2) {
            return 0;
        }
        if (segments.size() == 2) {
            Segment there = segments.get(0);
            Segment back = segments.get(1);
            if (there.origin != null && there.origin.equals(back.destination)
                    && there.destination != null && there.destination.equals(back.origin)) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Names the route, dates, passengers and class, e.g. "MOW-LED-2024-03-15;LED-MOW-2024-03-20;1-0-0;Y".
     * Equal searches give equal strings, whatever their currency or source.
     */
    public String getHashString() {
        StringBuilder sb = new StringBuilder();
        for (Segment segment : segments) {
            sb.append(segment.origin).append('-').append(segment.destination).append('-').append(segment.date).append(';');
        }
        sb.append(passengers.adults).append('-').append(passengers.children).append('-').append(passengers.infants);
        return sb.append(';').append(tripClass).toString();
    }

    public static class Builder {

        public final SearchParams params = new SearchParams();

        public Builder passengers(Passengers passengers) {
            params.passengers = passengers;
            return this;
        }

        public Builder tripClass(String tripClass) {
            params.tripClass = tripClass;
            return this;
        }

        public Builder currency(String currency) {
            params.currency = currency;
            return this;
        }

        public Builder source(String source) {
            params.source = source;
            return this;
        }

        /**
         * Replaces the segments added so far with a copy of the given list.
         */
        public Builder segments(List<Segment> segments) {
            params.segments = new ArrayList<>(segments);
            return this;
        }

        public Builder addSegment(Segment segment) {
            params.segments.add(segment);
            return this;
        }

        public Builder addSegment(String origin, String destination, String date) {
            Segment segment = new Segment();
            segment.origin = origin;
            segment.destination = destination;
            segment.date = date;
            return addSegment(segment);
        }

        /**
         * Takes segments, passengers, class, currency and source of another search.
         */
        public Builder copyFromExistedSearchParams(SearchParams other) {
            segments(other.segments);
            params.passengers = other.passengers;
            params.tripClass = other.tripClass;
            params.currency = other.currency;
            params.source = other.source;
            return this;
        }

        public SearchParams build() {
            return params;
        }
    }
}
