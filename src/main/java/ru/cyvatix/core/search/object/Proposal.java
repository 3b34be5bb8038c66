/*
 * Holds one flight search result as read by Gson through the @Expose and @SerializedName fields:
 * route segments of flights, per-gate terms, and values worked out afterwards. Flights are indexed
 * on first use into flightsMap, and getAllFlights and generateId read them from there. Terms keep
 * a working copy in filteredTerms, which getBestTermsForGate prefers and getTypes compares against
 * the full set. Identity in equals and hashCode rests on sign alone, so proposals with the same
 * sign count as equal whatever their prices or terms.
 */
package ru.cyvatix.core.search.object;

import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import ru.cyvatix.utils.MD5;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.Segment;

public class Proposal {

    public boolean inFavorites = false;
    public boolean isTrusted = false;

    @Expose
    @SerializedName("is_direct")
    public boolean isDirect;
    @Expose
    @SerializedName("max_stop_duration")
    public int maxStopDuration;
    @Expose
    @SerializedName("min_stop_duration")
    public int minStopDuration;
    @Expose
    @SerializedName("max_stops")
    public int maxStops;
    @Expose
    @SerializedName("segment")
    public List<ProposalSegment> segments;
    @Expose
    @SerializedName("segment_durations")
    public List<Integer> segmentDurations;
    @Expose
    @SerializedName("segments_airports")
    public List<List<String>> segmentsAirports;
    @Expose
    @SerializedName("segments_time")
    public List<List<Long>> segmentsTime;
    @Expose
    @SerializedName("is_charter")
    public boolean isCharter;
    @Expose
    @SerializedName("xterms")
    public LinkedHashMap<String, LinkedHashMap<String, Terms>> proposalTerms;
    @Expose
    @SerializedName("total_duration")
    public int totalDuration;
    @Expose
    @SerializedName("popularity")
    public double popularity;
    @Expose
    @SerializedName("validating_carrier")
    public String validatingCarrier;
    @Expose
    public String sign;
    @Expose
    @SerializedName("flight_weight")
    public float weight;
    @Expose
    public float rating;
    /**
     * Keyed by the flight id given to setAvailableSeatsCount; a later call with the same id
     * replaces the count.
     */
    @Expose
    public Map<String, Integer> availableSeatsMap = new HashMap<>();
    /**
     * Caches the MD5 result of generateId, so the passenger counts of the first call fix it for
     * every later call.
     */
    public String proposalHash;
    /**
     * Being transient, it is skipped by Gson and by Java serialization, and the copy constructor
     * starts it empty.
     */
    public transient Map<Integer, Map<Pair<String, String>, Integer>> possibleFlightNumberInfo = new LinkedHashMap<>();

    public long bestPrice;
    public List<Integer> types;
    /**
     * Built lazily by createFlightsMap and keyed by flight id, so flights that share an id keep a
     * single entry.
     */
    public Map<String, Flight> flightsMap;

    public long bestPriceWithFilters;
    public LinkedHashMap<String, LinkedHashMap<String, Terms>> filteredTerms;
    public String proposalHashFromMail;

    public Proposal() {}

    /**
     * The list is created on first use; adding the same type twice stores it twice.
     */
    public void addType(int type) {
        if (this.types == null) {
            this.types = new ArrayList<>();
        }
        this.types.add(Integer.valueOf(type));
    }

    /**
     * Type 1 accepts any airport, type 2 needs an exact string match, and any other type rejects;
     * for example type 2 with "AAA" against "AAA" is true, against "BBB" false.
     */
    public final boolean airportFits(String airport, int airportType, String requestSegmentAirport) {
        return (airportType == 2 && airport.equals(requestSegmentAirport)) || airportType == 1;
    }

    public void cleanTypes() {
        this.types = null;
    }

    /**
     * Walks segments in order and, within each, flights in order, so map order follows the route;
     * a repeated id replaces the value but keeps its first position.
     */
    public final void createFlightsMap() {
        flightsMap = new LinkedHashMap<>();
        for (ProposalSegment segment : segments) {
            for (Flight f : segment.getFlights()) {
                flightsMap.put(f.getFlightId(), f);
            }

        }
    }

    /**
     * Builds a key from every flight of every segment as "ddMM" plus carrier plus number, sorted
     * as strings and joined without separators. Sorting makes the key independent of segment and
     * flight order; because the day comes first, "0104XX1" sorts before "0503XX2" even when April
     * falls after March.
     */
    public void createSignFromEmail() {
        List<String> flightDirectionIds = new LinkedList<>();
        for (int i = 0; i < getSegments().size(); i++) {
            flightDirectionIds.addAll(getFlightDirectionIds(getSegmentFlights(i)));
        }
        Collections.sort(flightDirectionIds);
        StringBuilder stringBuilder = new StringBuilder();
        for (String flightId : flightDirectionIds) {
            stringBuilder.append(flightId);
        }
        proposalHashFromMail = stringBuilder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || Proposal.class != object.getClass()) {
            return false;
        }

        Proposal proposal = (Proposal) object;

        return !(sign != null ? !sign.equals(proposal.sign) : proposal.sign != null);

    }

    /**
     * Concatenates the first flight's carrier, the adult, child and infant counts, then carrier,
     * number, arrival and departure for each flight, then the carrier of the first segment's last
     * flight, and hashes it with MD5. It is computed only while proposalHash is null, and with no
     * flights the get(0) call throws.
     */
    public String generateId(Passengers passengers) {
        if (proposalHash == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getAllFlights().get(0).getOperatingCarrier());
            sb.append(Integer.toString(passengers.getAdults()));
            sb.append(Integer.toString(passengers.getChildren()));
            sb.append(Integer.toString(passengers.getInfants()));
            for (Flight flight : getAllFlights()) {
                sb.append(flight.getOperatingCarrier());
                sb.append(flight.getNumber());
                sb.append(Long.toString(flight.getLocalArrivalTimestamp()));
                sb.append(Long.toString(flight.getLocalDepartureTimestamp()));
            }
            sb.append(segments.get(0).getFlights().get(segments.get(0).getFlights().size() - 1).getOperatingCarrier());

            proposalHash = MD5.getInstance().hash(sb.toString());
        }

        return proposalHash;
    }

    /**
     * Returns a fresh list on each call, in flightsMap order; changing it does not touch the map.
     */
    public List<Flight> getAllFlights() {
        if (flightsMap == null) {
            createFlightsMap();
        }
        return new ArrayList<>(flightsMap.values());
    }

    public Map<String, Integer> getAvailableSeatsMap() {
        return availableSeatsMap;
    }

    public long getBestPrice() {
        return bestPrice;
    }

    /**
     * Takes the first entry of the gate's inner map in insertion order, from filteredTerms once it
     * exists and from proposalTerms before; an unknown gate makes get return null and the chain
     * throw.
     */
    public Terms getBestTermsForGate(String gate) {
        if (filteredTerms == null) {
            return proposalTerms.get(gate).entrySet().iterator().next().getValue();
        } else {
            return filteredTerms.get(gate).entrySet().iterator().next().getValue();
        }
    }

    public int getDurationInMinutes() {
        return totalDuration;
    }

    /**
     * On first use seeds filteredTerms with a copy of proposalTerms; if proposalTerms is null it
     * stays null and null is returned.
     */
    public LinkedHashMap<String, LinkedHashMap<String, Terms>> getFilteredNativePrices() {
        if (filteredTerms == null) {
            setFilteredNativePrices(getTerms());
        }
        return filteredTerms;
    }

    /**
     * A new formatter is made per call and fixed to UTC, so the day and month do not depend on the
     * device time zone; ids come back one per flight in list order.
     */
    public final List<String> getFlightDirectionIds(List<Flight> flights) {
        SimpleDateFormat formatter = new SimpleDateFormat("ddMM");
        TimeZone utc = TimeZone.getTimeZone("Etc/UTC");
        formatter.setTimeZone(utc);
        List<String> flightIds = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            flightIds.add(getFlightId(flights.get(i), formatter, utc));
        }
        return flightIds;
    }

    /**
     * The departure timestamp is in seconds and is multiplied by 1000 for milliseconds; the
     * formatter's zone decides the printed date, so a timestamp of 0 in UTC gives "0101" followed
     * by carrier and number.
     */
    public final String getFlightId(Flight flight, SimpleDateFormat formatter, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(flight.getLocalDepartureTimestamp() * 1000);
        return formatter.format(calendar.getTime()) + flight.getOperatingCarrier() + flight.getNumber();
    }

    public double getPopularity() {
        return popularity;
    }

    public Map<Integer, Map<Pair<String, String>, Integer>> getPossibleFlightNumberInfo() {
        return possibleFlightNumberInfo;
    }

    public String getProposalHashFromMail() {
        return proposalHashFromMail;
    }

    public float getRating() {
        return rating;
    }

    public List<Flight> getSegmentFlights(int segment) {
        return segments.get(segment).getFlights();
    }

    public List<ProposalSegment> getSegments() {
        return segments;
    }

    public List<List<String>> getSegmentsAirports() {
        return segmentsAirports;
    }

    public String getSign() {
        return sign;
    }

    public LinkedHashMap<String, LinkedHashMap<String, Terms>> getTerms() {
        return proposalTerms;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public long getTotalPriceWithFilters() {
        return bestPriceWithFilters;
    }

    public List<Integer> getTypes() {
        // Returns types only while filtering has removed no gate: with 3 gates in proposalTerms
        // and 2 left in filteredTerms it returns null. It also creates filteredTerms as a side
        // effect, and needs proposalTerms to be non-null.
        return getFilteredNativePrices().size() == getTerms().size() ? this.types : null;
    }

    public String getValidatingCarrier() {
        return validatingCarrier;
    }

    @Override
    public int hashCode() {
        return sign != null ? sign.hashCode() : 0;
    }

    public boolean isCharter() {
        return isCharter;
    }

    /**
     * Checks each result segment against the request segment at the same index and stops at the
     * first mismatch; an empty airports list gives true, and a shorter request list throws
     * IndexOutOfBoundsException.
     */
    public boolean isContainsIatas(List<Segment> requestSegments) {

        List<List<String>> resSegmentsAirports = getSegmentsAirports();

        for (int i = 0; i < resSegmentsAirports.size(); i++) {
            boolean isEquals = routeAirportsEquals(resSegmentsAirports.get(i), requestSegments.get(i));
            if (!isEquals) {
                return false;
            }
        }
        return true;
    }

    public boolean isCorrect() {
        return (segments != null && segments.size() != 0) && (proposalTerms != null && proposalTerms.size() != 0);
    }

    public boolean isDirect() {
        return isDirect;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    /**
     * The incoming pair is read as index 0 for origin and index 1 for destination; the request
     * airport is passed first and the incoming one last to airportFits.
     */
    public final boolean routeAirportsEquals(List<String> incomingAirports, Segment requestSegment) {
        boolean isOriginValid = airportFits(requestSegment.getOrigin(), requestSegment.getOriginType(), incomingAirports.get(0));
        boolean isDestinationValid = airportFits(requestSegment.getDestination(), requestSegment.getDestinationType(), incomingAirports.get(1));
        return isOriginValid && isDestinationValid;
    }

    public void setAvailableSeatsCount(String flightId, Integer seatsAvailable) {
        availableSeatsMap.put(flightId, seatsAvailable);
    }

    public void setBestPrice(long bestPrice) {
        this.bestPrice = bestPrice;
    }

    /**
     * Copies the outer map and each inner map, so removing entries from filteredTerms leaves
     * proposalTerms intact, while the Terms objects stay shared. A null argument returns early and
     * keeps any earlier filteredTerms.
     */
    public void setFilteredNativePrices(LinkedHashMap<String, LinkedHashMap<String, Terms>> nativePrices) {
        if (nativePrices == null) {
            return;
        }
        filteredTerms = new LinkedHashMap<>();

        for (String key : nativePrices.keySet()) {
            LinkedHashMap<String, Terms> terms = new LinkedHashMap<>(nativePrices.get(key));
            filteredTerms.put(key, terms);
        }
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setSegments(List<ProposalSegment> segments) {
        this.segments = segments;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTerms(LinkedHashMap<String, LinkedHashMap<String, Terms>> terms) {
        this.proposalTerms = terms;
    }

    public void setTotalPriceWithFilters(long totalPrice) {
        bestPriceWithFilters = totalPrice;
    }

    public void setTrusted(boolean isTrusted) {
        this.isTrusted = isTrusted;
    }

    /**
     * Copies route, flight and duration data by reference, but leaves terms, prices, rating,
     * seats, favourites, isTrusted and the cached proposalHash as they were.
     */
    public void setTrustedProposalData(Proposal proposal) {

        this.isDirect = proposal.isDirect;
        this.maxStopDuration = proposal.maxStopDuration;
        this.minStopDuration = proposal.minStopDuration;
        this.maxStops = proposal.maxStops;
        this.segments = proposal.segments;
        this.segmentDurations = proposal.segmentDurations;
        this.segmentsAirports = proposal.segmentsAirports;
        this.segmentsTime = proposal.segmentsTime;
        this.totalDuration = proposal.totalDuration;
        this.validatingCarrier = proposal.validatingCarrier;
        this.sign = proposal.sign;
        this.flightsMap = proposal.flightsMap;
        weight = proposal.weight;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public void setValidatingCarrier(String validatingCarrier) {
        this.validatingCarrier = validatingCarrier;
    }

    /**
     * Copies the outer terms map so gates can be removed independently, but inner term maps,
     * segments, flightsMap, filteredTerms and availableSeatsMap are shared. isTrusted, isCharter,
     * popularity, types and proposalHash are not carried over and keep their defaults.
     */
    public Proposal(Proposal anotherProposal) {
        this.inFavorites = anotherProposal.inFavorites;
        this.isDirect = anotherProposal.isDirect;
        this.maxStopDuration = anotherProposal.maxStopDuration;
        this.minStopDuration = anotherProposal.minStopDuration;
        this.maxStops = anotherProposal.maxStops;
        this.segments = anotherProposal.segments;
        this.segmentDurations = anotherProposal.segmentDurations;
        this.segmentsAirports = anotherProposal.segmentsAirports;
        this.segmentsTime = anotherProposal.segmentsTime;
        if (anotherProposal.proposalTerms != null) {
            this.proposalTerms = new LinkedHashMap<>(anotherProposal.proposalTerms);
        }
        this.totalDuration = anotherProposal.totalDuration;
        this.validatingCarrier = anotherProposal.validatingCarrier;
        this.sign = anotherProposal.sign;
        this.bestPrice = anotherProposal.bestPrice;
        this.flightsMap = anotherProposal.flightsMap;
        bestPriceWithFilters = anotherProposal.bestPriceWithFilters;
        filteredTerms = anotherProposal.filteredTerms;
        weight = anotherProposal.weight;
        rating = anotherProposal.rating;
        proposalHashFromMail = anotherProposal.proposalHashFromMail;
        availableSeatsMap = anotherProposal.availableSeatsMap;
    }
}
