/*
 * Runs the simple and multi-city search form validators against builder-made forms whose dates are
 * relative to today. validateSearchModelForRestrictions checks a built model and returns the first
 * failure's message, or an empty message when valid. validateSearchFormViewModel instead changes
 * the dates held by the builders it is given, so the tests build or read the builders again
 * afterwards to see the new dates. Each test creates its validators with the real application
 * context and the test's shared SearchFormValidatorState.
 */
package ru.cyvatix.screen.searchform

import android.app.Application
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator

@RunWith(RobolectricTestRunner::class)
class SearchFormValidationTest {

    /**
     * Used both to build the validators and to load the expected error strings, so the messages
     * compare in the same locale.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val state = SearchFormValidatorState()
    private val moscow = PlaceAutocompleteItem(type = "city", code = "MOW", name = "Moscow")
    /**
     * Both airports carry Moscow as their city name, which the equality checks below use.
     */
    private val sheremetyevo = PlaceAutocompleteItem(type = "airport", code = "SVO", cityName = "Moscow")
    private val vnukovo = PlaceAutocompleteItem(type = "airport", code = "VKO", cityName = "Moscow")
    private val paris = PlaceAutocompleteItem(type = "city", code = "PAR", name = "Paris")

    /**
     * ISO yyyy-MM-dd date `offset` days from today; for example day(-5) is five days ago and
     * day(0) is today.
     */
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).toString()

    /**
     * Defaults to a valid one-way Moscow to Paris search departing in 10 days. Return is turned on
     * only when a return date is given.
     */
    private fun simpleForm(
        from: PlaceAutocompleteItem = moscow, to: PlaceAutocompleteItem = paris,
        depart: String? = day(10), returnDate: String? = null
    ) = SimpleSearchFormViewModel.Builder().departurePlace(from).arrivalPlace(to)
        .departDate(depart).returnDate(returnDate).returnEnabled(returnDate != null)

    /**
     * Builds the form and returns only the first error message; a valid form gives "".
     */
    private fun simpleError(form: SimpleSearchFormViewModel.Builder): String =
        SimpleSearchParamsValidator(app, state).validateSearchModelForRestrictions(form.build()).errorMessage

    @Test
    fun aRoundTripFormIsCheckedInOrderAndTheFirstFailureIsShown() {
        // An empty place fails with the destinations message.
        assertEquals(app.getString(R.string.search_toast_destinations), simpleError(simpleForm(to = PlaceAutocompleteItem())))
        // Identical places fail before the missing departure date is checked, so place checks run
        // first.
        assertEquals(app.getString(R.string.search_toast_destinations_equality), simpleError(simpleForm(to = moscow, depart = null)))
        // two airports of one city are one place
        assertEquals(app.getString(R.string.search_toast_destinations_equality), simpleError(simpleForm(sheremetyevo, vnukovo)))
        // Valid places with no departure date fail on the date.
        assertEquals(app.getString(R.string.search_toast_depart_date), simpleError(simpleForm(depart = null)))
        assertEquals(app.getString(R.string.search_toast_wrong_depart_date), simpleError(simpleForm(depart = day(-5))))
        // A return on day 3 before a departure on day 10 fails.
        assertEquals(app.getString(R.string.search_toast_return_date_less_than_depart), simpleError(simpleForm(returnDate = day(3))))
        // A return 400 days out is more than a year from today and fails.
        assertEquals(app.getString(R.string.search_toast_dates_more_than_1year), simpleError(simpleForm(returnDate = day(400))))

        val valid = SimpleSearchParamsValidator(app, state).validateSearchModelForRestrictions(simpleForm(returnDate = day(12)).build())
        assertTrue(valid.isValid)
        assertEquals("", valid.errorMessage)
    }

    @Test
    fun passedDatesMoveToTodayAndAReturnNeverPrecedesTheDeparture() {
        // Both dates are in the past: the departure moves to today, and the return, now before it,
        // moves up to the departure as well.
        val form = simpleForm(depart = day(-5), returnDate = day(-6))
        SimpleSearchParamsValidator(app, state).validateSearchFormViewModel(form)
        assertEquals(day(0), form.build().departDate)
        assertEquals(day(0), form.build().returnDate)

        // Only the return is early (day 5 against day 10), so only it changes, moving up to the
        // departure on day 10.
        val early = simpleForm(depart = day(10), returnDate = day(5))
        SimpleSearchParamsValidator(app, state).validateSearchFormViewModel(early)
        assertEquals(day(10), early.build().departDate)
        assertEquals(day(10), early.build().returnDate)
    }

    /**
     * One multi-city leg builder; a null date means an undated leg.
     */
    private fun leg(from: PlaceAutocompleteItem, to: PlaceAutocompleteItem, date: String?) =
        OpenJawViewSegment.Builder().departurePlace(from).arrivalPlace(to).date(date)

    /**
     * Builds a form from the given legs and returns the first error, or "" when every leg passes.
     */
    private fun multiCityError(vararg legs: OpenJawViewSegment.Builder): String =
        OpenJawSearchParamsValidator(app, state).validateSearchModelForRestrictions(
            OpenJawSearchFormViewModel.Builder().segments(legs.toList()).build()).errorMessage

    @Test
    fun aMultiCityFormWantsEveryLegPlacedAndDatedAndItsDatesNeverGoBack() {
        // A failure in any leg, here the second, fails the whole form.
        assertEquals(app.getString(R.string.search_toast_destinations), multiCityError(leg(moscow, paris, day(3)), leg(paris, PlaceAutocompleteItem(), day(5))))
        // Multi-city forms have their own message for two places in one city.
        assertEquals(app.getString(R.string.search_toast_destinations_equality_oj), multiCityError(leg(moscow, paris, day(3)), leg(sheremetyevo, vnukovo, day(5))))
        assertEquals(app.getString(R.string.search_toast_depart_date), multiCityError(leg(moscow, paris, day(3)), leg(paris, moscow, null)))
        // A past date in the first leg fails even though the later leg is fine.
        assertEquals(app.getString(R.string.search_toast_wrong_depart_date), multiCityError(leg(moscow, paris, day(-3)), leg(paris, moscow, day(5))))
        assertEquals("", multiCityError(leg(moscow, paris, day(3)), leg(paris, moscow, day(5))))

        // a passed date moves to today, and a later leg dated before an earlier one moves up to it
        val legs = listOf(leg(moscow, paris, day(-2)), leg(paris, sheremetyevo, day(10)), leg(sheremetyevo, paris, day(8)), leg(paris, moscow, day(12)))
        OpenJawSearchParamsValidator(app, state).validateSearchFormViewModel(OpenJawSearchFormViewModel.Builder().segments(legs))
        assertEquals(listOf(day(0), day(10), day(10), day(12)), legs.map { it.date })
    }

    @Test
    fun aMultiCityFormsLastLegDatedInThePastMovesToToday() {
        // An undated first leg stays null, while the last leg's past date still moves to today.
        val legs = listOf(leg(moscow, paris, null), leg(paris, moscow, day(-2)))
        OpenJawSearchParamsValidator(app, state).validateSearchFormViewModel(OpenJawSearchFormViewModel.Builder().segments(legs))
        assertEquals(listOf(null, day(0)), legs.map { it.date })
    }
}
