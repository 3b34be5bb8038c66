/*
 * Carries one multi-city leg and formats its stored date for several screens through one helper
 * that hands a pattern to DateUtils. The date getters differ only in the pattern they ask for, and
 * a missing date gives an empty string rather than an error. The nested builder collects the three
 * values step by step, and getDate() lets callers read the date before building.
 */
package ru.cyvatix.repositories.searching.models.openjaw;

import android.content.Context;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.StringUtils;

/**
 * One leg of a multi-city route as the form shows it: two places and a yyyy-MM-dd date.
 */
public class OpenJawViewSegment {

    public final PlaceAutocompleteItem departurePlace;
    public final PlaceAutocompleteItem arrivalPlace;
    public final String date;

    public OpenJawViewSegment(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace, String date) {
        this.departurePlace = departurePlace;
        this.arrivalPlace = arrivalPlace;
        this.date = date;
    }

    /**
     * "City – City" of the leg's ends.
     */
    public String getCitiesTitle(Context context) {
        // Both places must be set: a null place throws here, whereas a null date is guarded in
        // formatDate().
        return departurePlace.getCityName() + StringUtils.ROUTE_DELIMITER + arrivalPlace.getCityName();
    }

    public String getDdMMDate() {
        return formatDate("dd.MM");
    }

    public String getYear() {
        return formatDate("yyyy");
    }

    public String getSubscriptionsTitleDate() {
        return formatDate("d MMM");
    }

    public String getSubscriptionsComplexRoadDate() {
        return formatDate("d MMMM, EEE");
    }

    /**
     * The null check lets an unfinished leg still be displayed, because every date getter then
     * returns an empty string instead of passing null to DateUtils.
     */
    private String formatDate(String format) {
        return date == null ? "" : DateUtils.convertDateFromServerFormatTo(date, format);
    }

    public static class Builder {
        private PlaceAutocompleteItem departurePlace;
        private PlaceAutocompleteItem arrivalPlace;
        private String date;

        public Builder departurePlace(PlaceAutocompleteItem departurePlace) {
            this.departurePlace = departurePlace;
            return this;
        }

        public Builder arrivalPlace(PlaceAutocompleteItem arrivalPlace) {
            this.arrivalPlace = arrivalPlace;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public String getDate() {
            return date;
        }

        /**
         * No field is checked here, so a leg with missing places builds fine and only fails later,
         * in getCitiesTitle().
         */
        public OpenJawViewSegment build() {
            return new OpenJawViewSegment(departurePlace, arrivalPlace, date);
        }
    }
}
