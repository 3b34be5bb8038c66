/*
 * Builds the subject, a body with <br> line breaks and a short share message that describe a
 * flight proposal for the given search parameters. The constructor stores the proposal, the search
 * parameters and an airline map keyed by carrier code. It also fetches a places repository that
 * turns airport codes into city names; when a name is empty, the code itself is used.
 * getLetterBody fills string resources by replacing placeholder words with String.replace, and
 * calls appendRouteInfo for each search segment with the proposal's flights at the same index.
 * Flight dates and times are printed in UTC, while the search time uses the device's default zone.
 */
package ru.cyvatix.ticket;

import android.content.Context;
import android.text.format.DateFormat;

import com.ixdelia.utils.kotlin.AndroidExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import ru.cyvatix.BuildManager;
import ru.cyvatix.constants.DateConstants;
import ru.cyvatix.core.R;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.PriceUtil;
import ru.cyvatix.utils.ProposalUtils;
import ru.cyvatix.utils.StringUtils;

public class TicketMailComposer {

    /**
     * Taken once from the global dependency container and used for every city-name lookup.
     */
    public final PlacesRepository placesRepository;

    public Context context;
    public Proposal proposal;
    public SearchParams searchParams;
    /**
     * getAirlineName falls back to the carrier code when this map has no entry for it.
     */
    public Map<String, AirlineData> airlines;

    public TicketMailComposer(Context context, Map<String, AirlineData> airlines, Proposal proposal, SearchParams searchParams) {
        // Keeping the application context instead of the one passed in means the composer holds no
        // reference to the caller's own context.
        this.context = context.getApplicationContext();
        this.proposal = proposal;
        this.searchParams = searchParams;
        this.airlines = airlines;

        placesRepository = CyvatixDependencies.Companion.get().placesRepository();
    }

    /**
     * Starts with the subject-start text and ends with the subject-end text filled with the app
     * name. When the search type equals 1, every segment is listed, joined by commas: two segments
     * give "start X, Y end", where X and Y are the one-way direction texts. Otherwise only the
     * first segment is named, with one-way wording for a single segment and two-way wording for
     * more, so at least one segment is needed for get(0).
     */
    public String getLetterSubject() {
        List<Segment> segments = searchParams.getSegments();

        StringBuilder result = new StringBuilder();
        result.append(context.getString(R.string.ticket_mail_subject_start));

        if (searchParams.getType() == 1) {
            String postfix = "";
            for (Segment segment : segments) {
                result.append(postfix);
                result.append(" ").append(context.getString(R.string.ticket_mail_subject_oneway_directions, segment.getOrigin(), segment.getDestination()));
                postfix = ",";
            }
        } else if (segments.size() == 1) {
            result
                    .append(" ").append(context.getString(R.string.ticket_mail_subject_oneway_directions, segments.get(0).getOrigin(), segments.get(0).getDestination())).append(" ");
        } else {
            result
                    .append(" ").append(context.getString(R.string.ticket_mail_subject_twoway_directions, segments.get(0).getOrigin(), segments.get(0).getDestination())).append(" ");
        }
        result.append(" ").append(context.getString(R.string.ticket_mail_subject_end, AndroidExtensionsKt.getAppName(context)));
        return result.toString();
    }

    /**
     * Throws when the public context field has been set to null; getLetterBody calls this before
     * using any resources.
     */
    public final void checkForInit() {
        if (context == null) {
            throw new RuntimeException("Do not forget to init first, and reset after use!");
        }
    }

    /**
     * Returns null when searchParams is null. Otherwise it appends, in order: the header, the
     * direction text chosen as in getLetterSubject, passengers, one route block per search
     * segment, price, search time and social links. searchTimeStamp is in milliseconds. The
     * proposal is asked for getSegmentFlights(i) for every search segment index, so it must cover
     * as many segments as the search.
     */
    public String getLetterBody(long searchTimeStamp, final String affiliateUrl) {
        checkForInit();
        if (searchParams == null) {
            return null;
        }

        final List<Segment> searchSegments = searchParams.getSegments();

        StringBuilder letterBody = new StringBuilder();

        letterBody.append(context.getString(R.string.ticket_mail_header));
        if (searchParams.getType() == 1) {
            String separator = "";
            for (Segment segment : searchSegments) {
                letterBody.append(separator);
                letterBody.append(getOriginAndDestinationString(context.getString(R.string.ticket_mail_oneway), segment));
                separator = ",";
            }
        } else if (searchSegments.size() == 1) {
            letterBody.append(getOriginAndDestinationString(context.getString(R.string.ticket_mail_oneway), searchSegments.get(0)));
        } else {
            letterBody.append(getOriginAndDestinationString(context.getString(R.string.ticket_mail_twoway), searchSegments.get(0)));
        }

        Passengers passengers = searchParams.getPassengers();
        String passengersCountString = StringUtils.getDetailPassengersText(context, passengers);
        letterBody.append(context.getString(R.string.ticket_mail_passengers).replace("PASSENGERS", passengersCountString));

        for (int i = 0; i < searchSegments.size(); i++) {
            appendRouteInfo(letterBody, searchSegments.get(i), proposal.getSegmentFlights(i));
        }

        // PRICE gets the best price formatted for these passengers and AVG_TEXT the per-passenger
        // note or an empty string. URL gets affiliateUrl, which must not be null, because
        // String.replace rejects a null replacement.
        letterBody.append(context.getString(R.string.ticket_mail_price)
                .replace("PRICE", PriceUtil.formatPriceWithCurrency(proposal.getBestPrice(), passengers))
                .replace("AVG_TEXT", getAvgPriceText(passengers))
                .replace("URL", affiliateUrl));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(searchTimeStamp);

        SimpleDateFormat searchTimeFormat;
        // The 12-hour pattern is used only in IxdeLia builds on devices not set to 24-hour time.
        if (BuildManager.isIxdeLiaApp() && !DateFormat.is24HourFormat(context)) {
            searchTimeFormat = new SimpleDateFormat(DateConstants.getAmPmTicketMailSearchTimeDateFormat());
        } else {
            searchTimeFormat = new SimpleDateFormat(DateConstants.getTicketMailSearchTimeDateFormat());
        }

        // Neither format is given a time zone, so the search moment is shown in the device's
        // default zone, unlike the UTC flight times.
        String searchTime = searchTimeFormat.format(calendar.getTime());
        letterBody.append(context.getString(R.string.ticket_mail_search_time).replace("TIME", searchTime));

        // The two builds differ only in the social links listed; the non-IxdeLia list also
        // includes the VK entry.
        if (BuildManager.isIxdeLiaApp()) {
            letterBody.append(context.getString(R.string.ticket_mail_social)).append(" ").append("<br>")
                    .append(context.getString(R.string.jr_ticket_mail_fb)).append("<br>")
                    .append(context.getString(R.string.jr_ticket_mail_go)).append("<br>")
                    .append(context.getString(R.string.jr_ticket_mail_tw)).append("<br><br>")
                    .append(context.getString(R.string.jr_ticket_mail_about));
        } else {
            letterBody.append(context.getString(R.string.ticket_mail_social)).append(" ").append("<br>")
                    .append(context.getString(R.string.ticket_mail_vk)).append("<br>")
                    .append(context.getString(R.string.ticket_mail_fb)).append("<br>")
                    .append(context.getString(R.string.ticket_mail_go)).append("<br>")
                    .append(context.getString(R.string.ticket_mail_tw)).append("<br><br>")
                    .append(context.getString(R.string.ticket_mail_about));
        }

        return letterBody.toString();
    }

    /**
     * The empty string makes the AVG_TEXT placeholder vanish when the average price should not be
     * shown.
     */
    public final String getAvgPriceText(Passengers passengers) {
        return PriceUtil.needShowAvgPrice(passengers)
                ? context.getResources().getString(R.string.price_for_single_passenger)
                : "";
    }

    /**
     * Fills ORIGIN and DESTINATION with city names, using the raw airport code for either side
     * whose looked-up name is empty.
     */
    public final String getOriginAndDestinationString(String template, Segment segment) {
        String origin = placesRepository.getCityNameForIataSync(segment.getOrigin());
        String destination = placesRepository.getCityNameForIataSync(segment.getDestination());
        return template
                .replace("ORIGIN", origin.isEmpty() ? segment.getOrigin() : origin)
                .replace("DESTINATION", destination.isEmpty() ? segment.getDestination() : destination);
    }

    /**
     * Appends a direction line with names and codes, then a total duration computed from all of
     * this segment's flights, then one line per flight. Names fall back to codes when the lookup
     * is empty.
     */
    public final void appendRouteInfo(StringBuilder letterBody, Segment segment, List<Flight> flights) {
        SimpleDateFormat searchTimeFormat = getTimeFormat();
        String origin = placesRepository.getCityNameForIataSync(segment.getOrigin());
        String destination = placesRepository.getCityNameForIataSync(segment.getDestination());

        letterBody.append(context.getString(R.string.ticket_mail_direction)
                .replace("ORIGIN_NAME", origin.isEmpty() ? segment.getOrigin() : origin)
                .replace("ORIGIN_IATA", segment.getOrigin())
                .replace("DESTINATION_NAME", destination.isEmpty() ? segment.getDestination() : destination)
                .replace("DESTINATION_IATA", segment.getDestination()));
        letterBody.append(context.getString(R.string.ticket_mail_direction_duration)
                .replace("DURATION", StringUtils.getDurationString(context, ProposalUtils.getRouteDuration(flights))));

        for (Flight flight : flights) {
            SimpleDateFormat viewDateFormat = new SimpleDateFormat(DateConstants.getTicketMailDateFormat());
            // UTC formatting prints the clock values the stored timestamps encode, without
            // shifting them by the device's zone; getTimeFormat does the same for times.
            viewDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

            Calendar depDate = Calendar.getInstance();
            // The stored values are in seconds; 1000L keeps the product in long arithmetic, so
            // 3,600 seconds become 3,600,000 milliseconds.
            depDate.setTimeInMillis(flight.getLocalDepartureTimestamp() * 1000L);
            Calendar arrDate = Calendar.getInstance();
            arrDate.setTimeInMillis(flight.getLocalArrivalTimestamp() * 1000L);

            String depCityName = placesRepository.getCityNameForIataSync(flight.getDeparture());
            String arrCityName = placesRepository.getCityNameForIataSync(flight.getArrival());

            // FLIGHT becomes the carrier code, an en dash and the number: carrier XX with number
            // 123 gives "XX–123". AIRLINE is the carrier's name, or its code when it is not in the
            // map.
            letterBody.append(context.getString(R.string.ticket_mail_flight)
                    .replace("DEP_DATE", viewDateFormat.format(depDate.getTime()))
                    .replace("DEP_TIME", searchTimeFormat.format(depDate.getTime()))
                    .replace("ORIGIN_NAME", depCityName.isEmpty() ? flight.getDeparture() : depCityName)
                    .replace("ORIGIN_IATA", flight.getDeparture())
                    .replace("ARR_TIME", searchTimeFormat.format(arrDate.getTime()))
                    .replace("DESTINATION_NAME", arrCityName.isEmpty() ? flight.getArrival() : arrCityName)
                    .replace("DESTINATION_IATA", flight.getArrival())
                    .replace("DURATION", StringUtils.getDurationString(context, flight.getDuration()))
                    .replace("AIRLINE", getAirlineName(airlines, flight.getOperatingCarrier()))
                    .replace("FLIGHT", flight.getOperatingCarrier() + "–" + flight.getNumber()));
        }
    }

    /**
     * Each proposal segment must have at least one flight, because the first flight is
     * dereferenced without checks.
     */
    public String generateMessageStringWithUrl(final String url) {
        // Day and month only, in UTC like the other flight values.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        SimpleDateFormat searchTimeFormat = getTimeFormat();
        StringBuilder builder = new StringBuilder();
        builder
                .append(context.getString(R.string.ticket))
                .append(" ")
                .append(getAirlineName(airlines, proposal.getValidatingCarrier()));

        // directions
        for (int i = 0; i < proposal.getSegments().size(); i++) {
            if (i != 0) builder.append(context.getString(R.string.symbol_dash));
            // Lists the departure code of each segment's first flight, with the dash symbol before
            // every code after the first: AAA and BBB give " AAA " dash " BBB ".
            builder.append(" ").append(proposal.getSegments().get(i).getFlights().get(0).getDeparture()).append(" ");
        }

        // dates
        for (int i = 0; i < proposal.getSegments().size(); i++) {
            if (i != 0) builder.append(context.getString(R.string.symbol_dash)).append(" ");
            // DateFormat.format accepts the millisecond value as a Number.
            builder.append(dateFormat.format(proposal.getSegments().get(i).getFlights().get(0).getLocalDepartureTimestamp() * 1000L))
                    .append(" ");
        }

        // After the send-at text comes the departure time of segment 0's first flight, then a
        // newline and the url.
        builder
                .append(context.getString(R.string.ticket_send_at))
                .append(" ")
                .append(searchTimeFormat.format(proposal.getSegmentFlights(0).get(0).getLocalDepartureTimestamp() * 1000L))
                .append("\n")
                .append(url);

        return builder.toString();
    }

    public final String getAirlineName(Map<String, AirlineData> airlines, String iata) {
        AirlineData data = airlines.get(iata);
        return data != null ? data.getName() : iata;
    }

    /**
     * Takes the context's default time format from DateUtils and switches it to UTC, so times
     * match the UTC dates printed beside them.
     */
    public final SimpleDateFormat getTimeFormat() {
        SimpleDateFormat searchTimeFormat = DateUtils.getDefaultTimeFormat(context);
        searchTimeFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        return searchTimeFormat;
    }
}
