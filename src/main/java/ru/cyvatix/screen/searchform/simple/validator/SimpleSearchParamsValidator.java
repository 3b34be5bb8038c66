/*
 * Checks the one-way and round-trip form in two separate ways. validateSearchFormViewModel edits a
 * builder so that its dates stay usable; the interactor calls it after every edit.
 * validateSearchModelForRestrictions checks a built form before a search and returns a
 * ValidationResult whose message comes from the Application's string resources. destinationsEqual
 * is one of those checks, and all date tests use DateUtils.
 */
package ru.cyvatix.screen.searchform.simple.validator;

import android.app.Application;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.utils.DateUtils;

/**
 * Checks and adjusts the dates and places of the one-way and round-trip search form.
 */
public class SimpleSearchParamsValidator {

    /**
     * Used only to resolve error messages through getString.
     */
    public Application context;

    /**
     * Supplies the flag that says whether a departure of yesterday may stay.
     */
    public SearchFormValidatorState searchFormValidatorState;

    public SimpleSearchParamsValidator(Application context, SearchFormValidatorState searchFormValidatorState) {
        this.context = context;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    /**
     * Changes the builder in place: a departure that has passed (yesterday only while the
     * validator state allows it) moves to today, and a return before the departure moves to the
     * departure day.
     */
    public void validateSearchFormViewModel(SimpleSearchFormViewModel.Builder builderToValidate) {
        // Values are read from a snapshot, so the return check below compares against the local
        // departDate, which may already be adjusted, and not against the snapshot's departure.
        SimpleSearchFormViewModel viewModel = builderToValidate.build();
        String departDate = viewModel.departDate;
        // With no departure set, both adjustments are skipped and the return date stays as it is.
        if (departDate != null && (DateUtils.isDateBeforeDateShiftLine(departDate)
                || (!searchFormValidatorState.getYesterdayAllowed() && DateUtils.isYesterday(departDate)))) {
            departDate = DateUtils.getSearchFormTodayDate();
            builderToValidate.departDate(departDate);
        }
        // Example: yesterday is not allowed, departure and return are both yesterday. The
        // departure becomes today, the return is earlier than today, so it also becomes today.
        if (departDate != null && viewModel.returnDate != null
                && DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(viewModel.returnDate, departDate)) {
            builderToValidate.returnDate(departDate);
        }
    }

    /**
     * The checks run in this order and the first failure wins.
     */
    public ValidationResult validateSearchModelForRestrictions(SimpleSearchFormViewModel viewModel) {
        // Both places are read without a null check. This runs before the equality check because
        // destinationsEqual reads their fields.
        if (viewModel.departurePlace.isEmpty() || viewModel.arrivalPlace.isEmpty()) {
            return createValidationError(R.string.search_toast_destinations);
        }
        if (destinationsEqual(viewModel.departurePlace, viewModel.arrivalPlace)) {
            return createValidationError(R.string.search_toast_destinations_equality);
        }
        // The departure must be present before any DateUtils call receives it.
        if (viewModel.departDate == null) {
            return createValidationError(R.string.search_toast_depart_date);
        }
        if (DateUtils.isDateBeforeDateShiftLine(viewModel.departDate)) {
            return createValidationError(R.string.search_toast_wrong_depart_date);
        }
        // A return date left over on a one-way form is not checked.
        if (viewModel.returnEnabled) {
            if (viewModel.returnDate == null || DateUtils.isDateBeforeDateShiftLine(viewModel.returnDate)) {
                return createValidationError(R.string.search_toast_wrong_return_date);
            }
            if (DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(viewModel.returnDate, viewModel.departDate)) {
                return createValidationError(R.string.search_toast_return_date_less_than_depart);
            }
        }
        // The return date reaches this call only when the return is enabled, and then the check
        // above has already ruled out null.
        if (DateUtils.isDateMoreThanOneYearAfterToday(viewModel.departDate)
                || (viewModel.returnEnabled && DateUtils.isDateMoreThanOneYearAfterToday(viewModel.returnDate))) {
            return createValidationError(R.string.search_toast_dates_more_than_1year);
        }
        // A valid result carries an empty message.
        return new ValidationResult(true, "");
    }

    /**
     * Resolves the message at once with the Application's getString.
     */
    public final ValidationResult createValidationError(int messageId) {
        return new ValidationResult(false, context.getString(messageId));
    }

    /**
     * Same code, or two airports of one city.
     */
    public final boolean destinationsEqual(PlaceAutocompleteItem departure, PlaceAutocompleteItem arrival) {
        // A null departure code never matches here and falls through to the city test.
        if (departure.getCode() != null && departure.getCode().equals(arrival.getCode())) {
            return true;
        }
        // Both places must have the type "airport". Two airports with different codes in a city
        // with the same name count as equal, but a city and one of its airports do not.
        return "airport".equals(departure.getType()) && "airport".equals(arrival.getType())
                && departure.getCityName() != null && departure.getCityName().equals(arrival.getCityName());
    }
}
