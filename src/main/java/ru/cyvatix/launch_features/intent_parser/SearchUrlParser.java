/*
 * Parses the last path segment of an http(s) search URL with one regular expression into search
 * parameters. A match fills a 26-slot group array. convertToSearchParams walks the code slots,
 * building one Segment per slot that has a date, and reads the trip class and passenger digits
 * from the tail groups. Dates carry no year and are resolved to the current or next year. Currency
 * comes from AppPreferences, and place codes are validated against PlacesRepository.
 */
package ru.cyvatix.launch_features.intent_parser;

import android.content.Intent;
import android.net.Uri;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.launch_features.BadLaunchException;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.SearchParamsUtils;

public class SearchUrlParser extends BaseUrlParser {

    /**
     * Group numbers of the place codes of up to seven points. A point's date is at index+1 and the
     * next point's code at index+3, e.g. 2, 3 and 5.
     */
    public static List<Integer> IATA_INDEXES = new ArrayList<>(Arrays.asList(2, 5, 8, 11, 14, 17, 20));
    public static int FIRST_SEGMENT_IATA_INDEX = 2;
    public static int LAST_SEGMENT_IATA_INDEX = 20;
    public static int TRIP_CLASS_INDEX = 22;
    public static int ADULTS_INDEX = 23;
    public static int CHILDREN_INDEX = 24;
    public static int INFANTS_INDEX = 25;
    /**
     * Group 0 plus 25 capture groups, so groups[i] lines up with matcher.group(i).
     */
    public static int TOTAL_MATCHES_COUNT = 26;
    /**
     * Both are taken from the global dependency container when the parser is constructed.
     */
    public AppPreferences appPreferences = CyvatixDependencies.Companion.get().appPreferences();
    public PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();

    @Override
    public SearchParams.Builder parseParams(Intent intent) throws BadLaunchException {
        return parseWithRegex(intent);
    }

    public final SearchParams.Builder parseWithRegex(Intent intent) throws BadLaunchException {
        Uri dataUri = intent.getData();
        List<String> paths = dataUri.getPathSegments();
        String headMessage = dataUri.getHost() + "/" + dataUri.getPath();
        try {
            // Each point is an optional a or c prefix, three Latin or Cyrillic letters and a ddMM
            // date. The first point needs its date; later points take an optional date or "-",
            // except the seventh, which takes no dash. Then come an optional class letter and one
            // to three passenger digits, e.g. MOW1506LED22061 gives 2=MOW, 3=1506, 5=LED, 6=2206,
            // 23=1.
            String searchUrlRegex = "([ac])?([a-zа-я]{3})(\\d{4})([ac])?([a-zа-я]{3})(\\d{4}|-)?(?:([ac])?([a-zа-я]{3})(\\d{4}|-)?)?(?:([ac])?([a-zа-я]{3})(\\d{4}|-)?)?(?:([ac])?([a-zа-я]{3})(\\d{4}|-)?)?(?:([ac])?([a-zа-я]{3})(\\d{4}|-)?)?(?:([ac])?([a-zа-я]{3})(\\d{4})?)?([bYCWF])?(\\d)(\\d)?(\\d)?";

            // Only the last path segment is matched, cut at any ? character.
            String matchGroup = paths.get(paths.size() - 1).split("\\?")[0];
            Pattern pattern = Pattern.compile(searchUrlRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher matcher = pattern.matcher(matchGroup);
            String[] groups = new String[TOTAL_MATCHES_COUNT];
            boolean matchesFound = false;
            // find() scans the whole segment, and each match overwrites every slot, so only the
            // last match is used.
            while (matcher.find()) {
                for (int i = 0; i <= matcher.groupCount(); i++) {
                    groups[i] = matcher.group(i);
                }
                matchesFound = true;
            }
            if (matchesFound) {
                return convertToSearchParams(groups);
            } else {
                throw new BadLaunchException("Initial or invalid url : " + headMessage, R.string.bad_launch_error);
            }
        } catch (Exception e) {
            // This catch also wraps the BadLaunchException thrown just above and any from
            // convertToSearchParams, so callers get the Wrong url message with the original as
            // cause and localizedMessage 0.
            throw new BadLaunchException("Wrong url: " + headMessage, e);
        }
    }

    public final SearchParams.Builder convertToSearchParams(String[] groups) throws BadLaunchException {
        SearchParams.Builder searchParamsBuilder = new SearchParams.Builder();
        searchParamsBuilder.currency(appPreferences.getCurrency().get());
        searchParamsBuilder.source(SearchSource.URL.getSearchParamsSource());

        for (int i = 0; i < groups.length; i++) {
            if (IATA_INDEXES.contains(i)) {
                // Slots without a code or a date give null and are skipped, so a one-way link such
                // as MOW1506LED1 adds one segment.
                final Segment segment = getSegment(i, groups);
                if (segment != null) {
                    searchParamsBuilder.addSegment(segment);
                }
            }
        }
        searchParamsBuilder.tripClass(getTripClass(groups[TRIP_CLASS_INDEX]));
        Passengers passengers = new Passengers();
        // Missing passenger digits leave the Passengers defaults in place.
        if (groups[ADULTS_INDEX] != null) {
            passengers.setAdults(Integer.valueOf(groups[ADULTS_INDEX]));
        }
        if (groups[CHILDREN_INDEX] != null) {
            passengers.setChildren(Integer.valueOf(groups[CHILDREN_INDEX]));
        }
        if (groups[INFANTS_INDEX] != null) {
            passengers.setInfants(Integer.valueOf(groups[INFANTS_INDEX]));
        }
        searchParamsBuilder.passengers(passengers);
        return searchParamsBuilder;
    }

    public final Segment getSegment(int i, String[] groups) throws BadLaunchException {
        String origin = groups[i];
        // The seventh point has no following point, so its destination is always null.
        String destination = i == LAST_SEGMENT_IATA_INDEX ? null : groups[i + 3];
        String departDate = formatUrlToServerDateFormat(groups[i + 1]);

        boolean isFirstSegment = isFirstSegment(i);
        boolean isLastSegment = isLastSegment(i, groups);
        if (departDate == null || origin == null) {
            return null;
        } else {
            if (placesRepository.getPlaceForIataSync(origin).isEmpty() ||
                    (destination != null && placesRepository.getPlaceForIataSync(destination).isEmpty())) {
                throw new BadLaunchException("Wrong iatas", R.string.bad_launch_error);
            }
            Segment segment = new Segment();
            // A point with a following code flies there. Otherwise, a last point with no
            // destination flies back to the first origin, e.g. for MOW1506LED22061 slot 5 gives
            // LED to MOW on 2206.
            if (isFirstSegment || destination != null) {
                segment.setOrigin(origin);
                segment.setOriginType(getPlaceType(origin));
                segment.setDate(departDate);
                segment.setDestination(destination);
                segment.setDestinationType(getPlaceType(destination));
            } else if (isLastSegment) {
                segment.setOrigin(origin);
                segment.setOriginType(getPlaceType(origin));
                segment.setDate(departDate);
                segment.setDestination(groups[FIRST_SEGMENT_IATA_INDEX]);
                segment.setDestinationType(getPlaceType(groups[FIRST_SEGMENT_IATA_INDEX]));
            }
            return segment;
        }
    }

    public final int getPlaceType(String iata) {
        String placeType = placesRepository.getPlaceForIataSync(iata).getType();
        return SearchParamsUtils.convertToSegmentType(placeType);
    }

    public final boolean isLastSegment(int i, String[] groups) {
        // A point is last when it is the seventh or when the following point has no date, e.g.
        // slot 5 is last when group 9 is null.
        return i == LAST_SEGMENT_IATA_INDEX ||
                groups[i + 4] == null;
    }

    public final boolean isFirstSegment(int i) {
        return i == FIRST_SEGMENT_IATA_INDEX;
    }

    public final String getTripClass(String tripClassCode) {
        // Null, Y or an unknown letter such as F give Y; b and C give C; W gives W, all ignoring
        // case.
        String tripClass = "Y";
        if (tripClassCode != null && !tripClassCode.equalsIgnoreCase("Y")) {
            if (tripClassCode.equalsIgnoreCase("b") || (tripClassCode.equalsIgnoreCase("C"))) {
                tripClass = "C";
            }
            if (tripClassCode.equalsIgnoreCase("W")) {
                tripClass = "W";
            }
        }
        return tripClass;
    }

    public final String formatUrlToServerDateFormat(String urlDepartDate) throws BadLaunchException {
        if (urlDepartDate == null || urlDepartDate.equals("-")) {
            return null;
        }
        // URL dates carry no year, so the current year is appended before parsing with ddMMyyyy. A
        // date that has already passed this year moves one year ahead, so 1506 read after that day
        // means the same day next year.
        String currentYear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        urlDepartDate += currentYear;

        DateFormat urlFormat = new SimpleDateFormat("ddMMyyyy");
        urlFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));

        DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        serverFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));

        try {
            Calendar departCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"));
            departCalendar.setTime(urlFormat.parse(urlDepartDate));
            if (DateUtils.datePassed(departCalendar)) {
                departCalendar.add(Calendar.YEAR, 1);
            }
            return serverFormat.format(departCalendar.getTime());
        } catch (ParseException e) {
            throw new BadLaunchException("Wrong depart date", R.string.bad_launch_wrong_depart_date);
        }
    }
}
