/*
 * Builds search parameters from the query string of a cyvatix search deep link. Origin and
 * destination codes are required and checked against PlacesRepository. The departure date gives
 * the outbound segment, and an optional return date adds the reverse segment. Trip class and
 * passenger counts come from numeric parameters with defaults.
 */
package ru.cyvatix.launch_features.intent_parser;

import android.content.Intent;
import android.net.Uri;

import ru.cyvatix.core.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.launch_features.BadLaunchException;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public class DeepLinkParser extends BaseUrlParser {

    private static final String ORIGIN_QUERY_PARAM = "origin";
    private static final String DESTINATION_QUERY_PARAM = "destination";
    private static final String DEPARTURE_DATE_QUERY_PARAM = "departure";
    private static final String RETURN_DATE_QUERY_PARAM = "return";
    private static final String TRIP_CLASS_QUERY_PARAM = "class";
    private static final String ADULTS_COUNT_QUERY_PARAM = "adults";
    private static final String CHILDREN_COUNT_QUERY_PARAM = "children";
    private static final String INFANTS_COUNT_QUERY_PARAM = "infants";
    /**
     * Used for both dates; the base class also accepts dashes in place of the dots.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    @Override
    public SearchParams.Builder parseParams(Intent intent) throws BadLaunchException {
        Uri dataUri = intent.getData();

        SearchParams.Builder params = new SearchParams.Builder();
        String origin = dataUri.getQueryParameter(ORIGIN_QUERY_PARAM);
        String destination = dataUri.getQueryParameter(DESTINATION_QUERY_PARAM);

        PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
        // Both codes must be present and resolve to a non-empty place, and this is checked before
        // any date is parsed.
        if (origin == null || destination == null ||
                placesRepository.getPlaceForIataSync(origin).isEmpty() || placesRepository.getPlaceForIataSync(destination).isEmpty()) {
            throw new BadLaunchException("Wrong iatas. Url: " + dataUri.getPath(), R.string.bad_launch_error);
        }
        params.addSegment(origin, destination, convertDateToServerFormat(dataUri.getQueryParameter(DEPARTURE_DATE_QUERY_PARAM), DATE_FORMAT));
        String returnDate = dataUri.getQueryParameter(RETURN_DATE_QUERY_PARAM);
        if (returnDate != null) {
            // The return leg swaps origin and destination, so origin=A&destination=B with a return
            // date yields A to B, then B to A.
            params.addSegment(destination, origin, convertDateToServerFormat(returnDate, DATE_FORMAT));
        }
        String classStringCode = dataUri.getQueryParameter(TRIP_CLASS_QUERY_PARAM);
        if (classStringCode == null) {
            // A missing class gives Y, the same as class=0. A non-numeric value throws
            // NumberFormatException, which is not a BadLaunchException.
            params.tripClass("Y");
        } else {
            params.tripClass(parseTripClass(Integer.parseInt(classStringCode)));
        }
        Passengers passengers = new Passengers(parsePassengersCount(dataUri, ADULTS_COUNT_QUERY_PARAM), parsePassengersCount(dataUri, CHILDREN_COUNT_QUERY_PARAM), parsePassengersCount(dataUri, INFANTS_COUNT_QUERY_PARAM));
        params.passengers(passengers);
        return params;
    }

    public final String parseTripClass(int classCode) {
        // Maps 0 to Y, 1 to C and -1 to W; any other number also falls back to Y.
        String tripClass;
        switch (classCode) {
            case 0:
                tripClass = "Y";
                break;
            case 1:
                tripClass = "C";
                break;
            case -1:
                tripClass = "W";
                break;
            default:
                tripClass = "Y";
        }
        return tripClass;
    }

    public final int parsePassengersCount(Uri uri, String countQueryParameter) {
        // Absent parameters count as 0, e.g. adults=2 with no children or infants gives 2, 0, 0. A
        // non-numeric value throws NumberFormatException.
        String queryParameterValue = uri.getQueryParameter(countQueryParameter) == null ? "0" : uri.getQueryParameter(countQueryParameter);
        return Integer.valueOf(queryParameterValue);
    }
}
