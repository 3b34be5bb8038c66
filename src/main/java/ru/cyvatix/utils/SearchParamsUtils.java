/*
 * Rewrites search parameters so each segment endpoint uses its city code from the places
 * repository, and derives point lists and type conversions from search segments. Segment types use
 * 1 for a city and 2 for an airport; convertToSegmentType and convertToPlaceType map between those
 * numbers and the place type strings.
 */
package ru.cyvatix.utils;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.utils.CoreDefined;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public class SearchParamsUtils {

    /**
     * Swaps each endpoint for the repository's city and its type. The original code and type are
     * kept when the item is empty. Only the date is copied from the old segment. Currency comes
     * from app preferences, not from the input; the host is the client's, as the engine signs it.
     */
    public static SearchParams generateSearchParamsWithMetropolyAreaIatas(SearchParams searchParams) {
        final SearchParams.Builder builder = new SearchParams.Builder();
        final List<Segment> newSegmentsList = new ArrayList<>();
        final List<Segment> oldSegments = searchParams.getSegments();
        final PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
        for (Segment oldSegment : oldSegments) {
            // Each endpoint of every segment costs one synchronous repository lookup.
            final PlaceAutocompleteItem originCity = placesRepository.getCityForIataInSearchableSync(oldSegment.getOrigin());
            final PlaceAutocompleteItem destinationCity = placesRepository.getCityForIataInSearchableSync(oldSegment.getDestination());
            // Origin and destination are chosen independently, so a found origin city and an
            // unknown destination give a mixed segment.
            String origin = !originCity.isEmpty() ? originCity.getCode() : oldSegment.getOrigin();
            int originType = !originCity.isEmpty() ? convertToSegmentType(originCity.getType()) : oldSegment.getOriginType();
            String destination = !destinationCity.isEmpty() ? destinationCity.getCode() : oldSegment.getDestination();
            int destinationType = !destinationCity.isEmpty() ? convertToSegmentType(destinationCity.getType()) : oldSegment.getDestinationType();


            Segment newSegment = new Segment();
            newSegment.setDate(oldSegment.getDate());
            newSegment.setOrigin(origin);
            newSegment.setDestination(destination);
            newSegment.setOriginType(originType);
            newSegment.setDestinationType(destinationType);
            newSegmentsList.add(newSegment);
        }

        // Passengers, trip class and source carry over from the input unchanged.
        builder.passengers(searchParams.getPassengers());
        builder.currency(CyvatixDependencies.Companion.get().appPreferences().getCurrency().get());
        builder.segments(newSegmentsList);
        builder.tripClass(searchParams.getTripClass());
        builder.source(searchParams.getSource());
        final SearchParams metropolySearchParams = builder.build();
        // The searched params get the client host when the engine signs them; buying reads it here.
        metropolySearchParams.host = CoreDefined.INSTANCE.getHost(CyvatixDependencies.Companion.get().application());
        return metropolySearchParams;
    }

    public static int convertToSegmentType(String type) {
        // A switch on a null String throws NullPointerException, so type must not be null; unknown
        // strings give 0.
        switch (type) {
            case "airport":
                return 2;
            case "city":
                return 1;
        }
        return 0;
    }

    public static List<String> getIatas(SearchParams searchParams) {
        final List<String> iatas = new ArrayList<>();
        final List<Segment> segments = searchParams.getSegments();
        // For type 1 the segments are walked as a chain, adding an origin only when it differs
        // from the previous destination: A-B, B-C gives A, B, C, while A-B, C-D gives A, B, C, D.
        if (searchParams.getType() == 1) {
            Segment segment = null;
            for (Segment item : segments) {
                if (segment == null || !segment.getDestination().equals(item.getOrigin())) {
                    iatas.add(item.getOrigin());
                }
                iatas.add(item.getDestination());
                segment = item;
            }
        } else {
            // Other types use only the first segment, so a return trip A-B, B-A gives A, B; an
            // empty segment list throws here.
            iatas.add(segments.get(0).getOrigin());
            iatas.add(segments.get(0).getDestination());
        }
        return iatas;
    }

    public static List<String> getSearchRouteList(SearchParams searchParams) {
        List<String> cities = new ArrayList<>();
        // Unlike getIatas, every endpoint is kept with duplicates: A-B, B-A gives A, B, B, A.
        for (Segment segment : searchParams.getSegments()) {
            cities.add(segment.getOrigin());
            cities.add(segment.getDestination());
        }
        return cities;
    }

    public static String[] convertToPlaceType(int type) {
        switch (type) {
            case 1:
                return new String[]{"city"};
            case 2:
                return new String[]{"airport"};
            default:
                // Any other number, including 0 from convertToSegmentType, allows both place
                // types.
                return new String[]{"airport", "city"};
        }
    }
}
