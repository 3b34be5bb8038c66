/*
 * Builds the template purchase URL by filling {SearchUID}, {TicketID} and {Price} in a template
 * taken from Templates.INSTANCE. The search UID encodes route, dates, cabin and passenger counts.
 * The ticket ID joins per-flight identifiers made of day-month, operating carrier and flight
 * number. The formatter and the UTC zone are created once per object and used by getFlightId.
 */
package ru.cyvatix.utils.url_generator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import ru.cyvatix.constants.Templates;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;

public class UrlGenerator {

    public final SearchParams searchParams;
    public final Proposal proposal;
    public final SimpleDateFormat flightIdFormat;
    public final TimeZone utcTimeZone;

    public UrlGenerator(SearchParams searchParams, Proposal proposal) {
        this.searchParams = searchParams;
        this.proposal = proposal;

        flightIdFormat = new SimpleDateFormat("ddMM");
        utcTimeZone = TimeZone.getTimeZone("Etc/UTC");
        flightIdFormat.setTimeZone(utcTimeZone);
    }

    public static UrlGenerator from(SearchParams searchParams, Proposal proposal) {
        return new UrlGenerator(searchParams, proposal);
    }

    /**
     * Flight IDs from all segments are pooled and sorted as strings, so the ticket ID does not
     * depend on segment or flight order.
     */
    public final String getTicketId(Proposal proposal) {
        List<String> flightIdsList = new LinkedList<>();
        for (int i = 0; i < proposal.getSegments().size(); i++) {
            List<Flight> flights = proposal.getSegmentFlights(i);
            List<String> flightIds = getFlightDirectionIds(flights);
            flightIdsList.addAll(flightIds);
        }

        Collections.sort(flightIdsList);
        StringBuilder ticketString = new StringBuilder();
        for (String flightId : flightIdsList) {
            ticketString.append(flightId);
        }
        return ticketString.toString();
    }

    public final List<String> getFlightDirectionIds(List<Flight> flights) {
        List<String> directionIds = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            Flight flight = flights.get(i);
            String flightId = getFlightId(flight);
            directionIds.add(flightId);
        }
        return directionIds;
    }

    public final String getFlightId(Flight flight) {
        Calendar departureDate = Calendar.getInstance(utcTimeZone);
        // The timestamp is in seconds and is scaled to milliseconds; formatting in UTC reads the
        // local wall-clock day without a zone shift, e.g. day 7 of month 3 gives 0703 followed by
        // carrier and number.
        departureDate.setTimeInMillis(flight.getLocalDepartureTimestamp() * 1000L);
        return flightIdFormat.format(departureDate.getTime()) + flight.getOperatingCarrier() + flight.getNumber();
    }

    public String jrMailUrl() {
        return Templates.INSTANCE.getJrMailBuyingReferenceTemplateUrl()
                .replace("{SearchUID}", getJRSearchString(searchParams))
                .replace("{TicketID}", getTicketId(proposal))
                .replace("{Price}", String.valueOf(proposal.getBestPrice()));
    }

    public final String getJRSearchString(SearchParams searchParams) {
        StringBuilder sb = new StringBuilder();
        Segment prevSeg = null;

        for (Segment segment : searchParams.getSegments()) {
            // search type 1 writes origin and destination for every segment, others only for the first one
            boolean writeFullSegment = searchParams.getType() == 1;
            if (prevSeg != null && writeFullSegment) sb.append("-");
            if (prevSeg == null || writeFullSegment) {
                // Each point gets a one-letter prefix: A for location type 2, C for any other
                // type.
                sb.append(segment.getOriginType() == 2 ? "A" : "C");
                sb.append(segment.getOrigin());
            }
            // Every segment contributes its date. E.g. a non-type-1 two-segment search from city
            // MOW to airport LED yields CMOW<d1>ALED<d2>; with type 1 it yields
            // CMOW<d1>ALED-ALED<d2>CMOW.
            sb.append(UrlGeneratorUtil.getFlightDateForSearchUid(segment.getDate()));
            if (prevSeg == null || writeFullSegment) {
                sb.append(segment.getDestinationType() == 2 ? "A" : "C");
                sb.append(segment.getDestination());
            }
            prevSeg = segment;
        }

        // Class C maps to C and any other class to Y; a null class throws.
        if (searchParams.getTripClass().equals("C")) {
            sb.append("C");
        } else {
            sb.append("Y");
        }

        Passengers passengers = searchParams.getPassengers();
        // Unlike the signed link, all three counts are always written; e.g. one adult alone gives
        // 100.
        sb.append(passengers.getAdults());
        sb.append(passengers.getChildren());
        sb.append(passengers.getInfants());

        return sb.toString();
    }
}
