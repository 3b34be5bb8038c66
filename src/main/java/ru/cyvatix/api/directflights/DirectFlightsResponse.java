/*
 * Maps the raw direct-flights reply and converts it into DirectFlightsData. Date maps are keyed by
 * date text, and the recommended pair arrives as two strings. toDirectFlightsData parses all of
 * them with the yyyy-MM-dd pattern.
 */
package ru.cyvatix.api.directflights;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.cyvatix.utils.DateUtils;

public class DirectFlightsResponse {

    /**
     * Only the keys of this map are read. The list values are not used in conversion.
     */
    @SerializedName("depart_dates")
    public Map<String, List<String>> departDates;
    @SerializedName("return_dates")
    public Map<String, List<String>> returnDates;
    @SerializedName("recommended_combination")
    public RecommendedFlightCombination recommendedCombination;

    /**
     * Each null part of the response is skipped, leaving the matching target field null rather
     * than empty. The recommended dates are checked one by one, so a pair with only a depart date
     * still sets that date.
     */
    public DirectFlightsData toDirectFlightsData() {
        DirectFlightsData directFlightsData = new DirectFlightsData();
        if (departDates != null) {
            directFlightsData.setDepartDates(getDatesList(departDates));
        }
        if (returnDates != null) {
            directFlightsData.setReturnDates(getDatesList(returnDates));
        }
        if (recommendedCombination != null) {
            if (recommendedCombination.getDepartDate() != null) {
                directFlightsData.setRecommendedDepartDate(DateUtils.parseDateString(recommendedCombination.getDepartDate(),
                        "yyyy-MM-dd"));
            }
            if (recommendedCombination.getReturnDate() != null) {
                directFlightsData.setRecommendedReturnDate(DateUtils.parseDateString(recommendedCombination.getReturnDate(),
                        "yyyy-MM-dd"));
            }
        }

        return directFlightsData;
    }

    /**
     * Parses each key as yyyy-MM-dd and then sorts. Because of the sort, the result does not
     * depend on the map's key order: a later date listed first still ends up last. An empty map
     * gives an empty list.
     */
    private List<Date> getDatesList(Map<String, List<String>> datesParts) {
        List<Date> dates = new ArrayList<>();
        Set<String> yearMonthsSet = datesParts.keySet();
        for (String yearMonthPart : yearMonthsSet) {
            dates.add(DateUtils.parseDateString(yearMonthPart, "yyyy-MM-dd"));
        }
        Collections.sort(dates, Date::compareTo);
        return dates;
    }

}
