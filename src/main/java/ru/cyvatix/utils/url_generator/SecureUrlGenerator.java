/*
 * Builds a signed purchase URL by filling three placeholders in a fixed address: a search-info
 * path from the search parameters, a signature from the proposal, and a search date from a
 * millisecond timestamp. url() drives the flow, and each generate or get method builds a string
 * from its argument alone. The exception is generateSearchDate, which uses the per-object UTC date
 * formatter created in the constructor. SimpleDateFormat is not thread-safe, so one generator
 * should not format dates from several threads at once.
 */
package ru.cyvatix.utils.url_generator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.ProposalSegment;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;

public class SecureUrlGenerator {

    public final SearchParams searchParams;
    public final Proposal proposal;
    public final long searchCompletionTimestamp;
    public final SimpleDateFormat searchDateFormat;

    public SecureUrlGenerator(SearchParams searchParams, Proposal proposal, long searchCompletionTimestamp) {
        this.searchParams = searchParams;
        this.proposal = proposal;
        this.searchCompletionTimestamp = searchCompletionTimestamp;

        // Renders day, month and four-digit year in UTC, so a timestamp gives the same calendar
        // day whatever the device zone; e.g. 0 ms gives 01011970.
        this.searchDateFormat = new SimpleDateFormat("ddMMyyyy");
        this.searchDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
    }

    public static SecureUrlGenerator from(SearchParams searchParams, Proposal proposal, long searchCompletionTimestamp) {
        return new SecureUrlGenerator(searchParams, proposal, searchCompletionTimestamp);
    }

    public String url() {
        return "https://search.flights.example/<SEARCH_INFO>?t=<SIGNATURE>&search_date=<SEARCH_DATE>"
                .replace("<SEARCH_INFO>", generateSearchInfo(searchParams))
                .replace("<SIGNATURE>", generateSignature(proposal))
                .replace("<SEARCH_DATE>", generateSearchDate(searchCompletionTimestamp));
    }

    public final String generateSignature(Proposal proposal) {
        StringBuilder stringBuilder = new StringBuilder();

        // Signature layout: validating carrier, then one block per proposal segment, then an
        // underscore, the sign, another underscore and the best price.
        stringBuilder.append(proposal.getValidatingCarrier());

        for (ProposalSegment proposalSegment : proposal.getSegments()) {
            stringBuilder.append(generateProposalSegmentSignature(proposalSegment));
        }

        stringBuilder.append("_").append(proposal.getSign()).append("_").append(proposal.getBestPrice());
        return stringBuilder.toString();
    }

    public final String generateProposalSegmentSignature(ProposalSegment segment) {
        List<Flight> flights = segment.getFlights();
        // Each segment must hold at least one flight; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Flight firstFlight = flights.get(0);
        Flight lastFlight = flights.get(flights.size() - 1);

        int len = 6;
        // Block layout: first departure timestamp and last arrival timestamp as decimal text,
        // total duration padded to six digits, then the departure and arrival codes of every
        // flight in order.
        return Long.toString(firstFlight.getLocalDepartureTimestamp())
                + Long.toString(lastFlight.getLocalArrivalTimestamp())
                + getSummaryDurationStringWithStaticLength(flights, len) + getIatas(flights);
    }

    public final String getIatas(List<Flight> flights) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Flight flight : flights) {
            stringBuilder.append(flight.getDeparture());
            stringBuilder.append(flight.getArrival());
        }
        return stringBuilder.toString();
    }

    public final String getSummaryDurationStringWithStaticLength(List<Flight> flights, int len) {
        int duration = getSummaryDurationInSec(flights);
        // Builds a pattern like %06d; e.g. 5400 seconds becomes 005400. Longer values are not cut,
        // so the block then grows past len characters.
        return String.format("%0" + Integer.toString(len) + "d", duration);
    }

    public final int getSummaryDurationInSec(List<Flight> flights) {
        int duration = 0;
        for (Flight flight : flights) {
            // Each flight duration is multiplied by 60; e.g. flights of 90 and 45 give 5400 + 2700
            // = 8100.
            duration += flight.getDuration() * 60;
        }
        return duration;
    }

    public final String generateSearchDate(long searchCompletionTimestamp) {
        Date date = new Date(searchCompletionTimestamp);
        return searchDateFormat.format(date);
    }

    public final String generateSearchInfo(SearchParams searchParams) {
        StringBuilder searchInfo = new StringBuilder();

        searchInfo.append(getPathSegmentsString(searchParams));

        String tripClass = searchParams.getTripClass();
        // Only trip class C adds the marker b; any other class adds nothing, and a null class
        // throws.
        if (tripClass.equals("C")) {
            searchInfo.append("b");
        }

        Passengers passengers = searchParams.getPassengers();
        // Adults are always written, while children and infants are written only when non-zero;
        // e.g. 2 adults, 0 children and 1 infant give 21.
        searchInfo.append(passengers.getAdults());
        if (passengers.getChildren() != 0) {
            searchInfo.append(passengers.getChildren());
        }
        if (passengers.getInfants() != 0) {
            searchInfo.append(passengers.getInfants());
        }

        return searchInfo.toString();
    }

    public final String getPathSegmentsString(SearchParams searchParams) {
        StringBuilder sb = new StringBuilder();
        // An empty lastDestination marks the first segment, so the first origin is always written
        // and never preceded by a dash.
        String lastDestination = "";

        List<Segment> segments = searchParams.getSegments();
        for (Segment segment : segments) {
            // A dash and the new origin appear only when the origin differs, ignoring case, from
            // the previous destination. E.g. MOW to LED then LED to AER gives
            // MOW<ddmm>LED<ddmm>AER, while a second segment starting at KZN adds -KZN.
            if (!lastDestination.isEmpty() && !lastDestination.equalsIgnoreCase(segment.getOrigin())) {
                sb.append("-");
            }

            if (lastDestination.isEmpty() || !lastDestination.equalsIgnoreCase(segment.getOrigin())) {
                sb.append(segment.getOrigin());
            }

            sb.append(UrlGeneratorUtil.getFlightDateForSearchUid(segment.getDate()));
            sb.append(segment.getDestination());
            lastDestination = segment.getDestination();
        }
        return sb.toString();
    }

}
