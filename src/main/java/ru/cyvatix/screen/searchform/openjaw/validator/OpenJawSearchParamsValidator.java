/*
 * Normalizes and checks the dates and places of an open-jaw search form.
 * validateSearchFormViewModel edits a builder in place: it raises any date that is too early, or
 * is yesterday when yesterday is not allowed, to the form's today date, then pushes later segments
 * forward so none is earlier than the one before it. validateSearchModelForRestrictions then
 * checks a built model and returns the first failing rule as a ValidationResult. The error text
 * comes from the Application context, and whether yesterday counts as valid comes from
 * SearchFormValidatorState.
 */
package ru.cyvatix.screen.searchform.openjaw.validator;

import android.app.Application;

import java.util.List;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.utils.DateUtils;

public class OpenJawSearchParamsValidator {

    public Application context;

    public SearchFormValidatorState searchFormValidatorState;

    public OpenJawSearchParamsValidator(Application context, SearchFormValidatorState searchFormValidatorState) {
        this.context = context;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    /**
     * Works in O(n²) over the builders and changes their dates in place. Segment i is normalized
     * again on each inner pass, which has no effect after the first. Example with day numbers [10,
     * 8, 12]: for i=0, segment 1 (8) is earlier than 10 and becomes 10, while 12 stays; the result
     * is [10, 10, 12].
     */
    public void validateSearchFormViewModel(OpenJawSearchFormViewModel.Builder builderToValidate) {
        List<OpenJawViewSegment.Builder> segments = builderToValidate.getSegments();
        // Every segment, the last one too, is checked against today. The inner loop starts at i, so
        // comparing a segment with itself does nothing.
        for (int i = 0; i < segments.size(); i++) {
            for (int j = i; j < segments.size(); j++) {
                OpenJawViewSegment.Builder previousSegment = segments.get(i);
                OpenJawViewSegment.Builder currentSegment = segments.get(j);
                // A segment without a date is not used as a reference, so later segments are not
                // compared with it. They are still compared with any earlier segment that has a
                // date.
                if (previousSegment.getDate() == null) {
                    continue;
                }
                if (DateUtils.isDateBeforeDateShiftLine(previousSegment.getDate())) {
                    previousSegment.date(DateUtils.getSearchFormTodayDate());
                } else if (!searchFormValidatorState.getYesterdayAllowed() && DateUtils.isYesterday(previousSegment.getDate())) {
                    previousSegment.date(DateUtils.getSearchFormTodayDate());
                }
                // Later segments that have no date are left null here; someDateNotSet reports them
                // when the model is checked.
                if (currentSegment.getDate() != null
                        && DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(currentSegment.getDate(), previousSegment.getDate())) {
                    currentSegment.date(previousSegment.getDate());
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure returns, so the user sees one message at a
     * time. A missing place is reported before a missing date. On success the message is an empty
     * string.
     */
    public ValidationResult validateSearchModelForRestrictions(OpenJawSearchFormViewModel viewModel) {
        if (!destinationsSet(viewModel)) {
            return createValidationError(R.string.search_toast_destinations);
        }
        if (destinationsEqual(viewModel)) {
            return createValidationError(R.string.search_toast_destinations_equality_oj);
        }
        if (someDateNotSet(viewModel)) {
            return createValidationError(R.string.search_toast_depart_date);
        }
        if (someDateBeforeShiftLine(viewModel)) {
            return createValidationError(R.string.search_toast_wrong_depart_date);
        }
        return new ValidationResult(true, "");
    }

    public final ValidationResult createValidationError(int messageId) {
        String message = context.getString(messageId);
        return new ValidationResult(false, message);
    }

    /**
     * Returns true as soon as one segment has a null date.
     */
    public final boolean someDateNotSet(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            if (segment.date == null) {
                return true;
            }
        }
        return false;
    }

    public final boolean someDateBeforeShiftLine(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            // No null check on the date here. validateSearchModelForRestrictions calls
            // someDateNotSet first, so null dates return before reaching this point on that path.
            if (DateUtils.isDateBeforeDateShiftLine(segment.date)) {
                return true;
            }
        }
        return false;
    }

    public final boolean destinationsSet(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            // Returns false as soon as any segment is missing either place. An empty segment list
            // counts as all set.
            if (segment.departurePlace.isEmpty() || segment.arrivalPlace.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public final boolean destinationsEqual(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            PlaceAutocompleteItem departure = segment.departurePlace;
            PlaceAutocompleteItem arrival = segment.arrivalPlace;
            // A pair counts as equal if both places have the same non-null code, or if both are
            // airports in the same city. A null departure code skips the code comparison.
            if ((departure.getCode() != null && departure.getCode().equals(arrival.getCode())) ||
                    airportsFromSameCity(departure, arrival)) {
                return true;
            }
        }
        return false;
    }

    public final boolean airportsFromSameCity(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace) {
        final String cityNameDeparture = departurePlace.getCityName();
        final String cityNameArrival = arrivalPlace.getCityName();
        // Both types must be exactly "airport" and both city names must be non-null for a
        // same-city match.
        return departurePlace.getType().equals("airport") && arrivalPlace.getType().equals("airport")
                && cityNameDeparture != null && cityNameArrival != null
                && cityNameDeparture.equals(cityNameArrival);
    }
}
