/*
 * Turns search form requests into navigation through the injected app router. It starts or
 * restarts a search on the search tab, opens the passengers and trip class bottom sheet, and opens
 * calendar overlays for simple and open-jaw searches. It also opens airport picker overlays.
 * Calendar and picker overlays carry the caller's request key so the opener can tell their results
 * apart, and both airport pickers share one path where the request code also decides which place
 * types are offered.
 */
package ru.cyvatix.screen.searchform.rootsearchform.router

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.screen.searching.OnNewSearchHandler
import ru.cyvatix.screen.searching.SearchingFragment

class SearchFormRouter(activityProvider: BaseActivityProvider,
                       val appRouter: AppRouter) : BaseActivityRouter(activityProvider) {

    /**
     * Does nothing while no activity is attached. If the screen on top already handles new
     * searches, it is asked to rerun. Otherwise the search tab's back stack is cleared before
     * SearchingFragment is opened, so the new screen is not stacked over earlier ones.
     */
    fun showSearchingScreen() {
        if (activity() != null) {
            if (appRouter.currentScreen() is OnNewSearchHandler) {
                val currentScreen = appRouter.currentScreen() as? OnNewSearchHandler
                currentScreen?.onNewSearch()
            } else {
                appRouter.clearTabBackStack(SearchTab)
                appRouter.openScreen(SearchingFragment(), SearchTab,animate = false)
            }
        }
    }

    /**
     * Yields null and opens nothing when no activity is attached, and the sheet title is read from
     * that activity's resources.
     */
    fun showPassengersAndTripClassView(passengersAndTripClassModel: PassengersAndTripClassModel) =
        activity()?.let {
            appRouter.openModalBottomSheet(PassengersAndTripClassFragment.create(passengersAndTripClassModel),
                    it.getString(R.string.pass_and_class))
        }

    fun showSimpleSearchDepartureCalendarScreen(departureDate: String?,
                                                returnDate: String?,
                                                highlightedDates: List<String>,
                                                isMultiway: Boolean,
                                                withoutReturnTicketEnabled: Boolean,
                                                requestKey : String){
        // Only this method uses request code 0; the return and open-jaw calendars pass 1 and 3.
        val calendarPicker = CalendarPickerFragment.newInstance(
                0,
                returnDate = returnDate,
                isMultiway = isMultiway,
                withoutReturnTicketEnabled = withoutReturnTicketEnabled,
                selectedDate = departureDate,
                highlightedDates = highlightedDates,
                requestKey = requestKey,
                withoutReturnTicketTextRes = R.string.without_return_ticket)
        appRouter.openOverlay(calendarPicker)
    }

    fun showSimpleSearchReturnCalendarScreen(departureDate: String?,
                                             returnDate: String?,
                                             minDate: String?,
                                             highlightedDates: List<String>,
                                             isMultiway: Boolean,
                                             withoutReturnTicketEnabled: Boolean,
                                             requestKey : String){
        // These arguments are passed by position, so their order has to match newInstance's
        // parameter list exactly, and moving one changes what it means.
        val calendarPicker = CalendarPickerFragment.newInstance(1,
                departureDate,
                minDate,
                isMultiway,
                withoutReturnTicketEnabled,
                returnDate,
                highlightedDates,
                requestKey,
                R.string.without_return_ticket)
        appRouter.openOverlay(calendarPicker)
    }

    fun showOpenJawSearchCalendarScreen(departureDate : String?,
                                        highlightedDates: List<String>,
                                        returnDate : String?,
                                        requestKey : String){
        // Multiway and the without-return option are both fixed to false, and no text resource is
        // passed for that option, so newInstance's default applies.
        val calendarPicker = CalendarPickerFragment.newInstance(3,
                departureDate, returnDate, false, false,
                highlightedDates = highlightedDates, requestKey = requestKey)
        appRouter.openOverlay(calendarPicker)
    }

    fun openOriginAirportPickerScreen(requestKey: String?){
        showAirportPicker(302, requestKey)
    }

    fun openDestinationAirportPickerScreen(requestKey: String?){
        showAirportPicker(301, requestKey)
    }

    fun closePassengersAndTripClassView(){
        appRouter.closeModalBottomSheet()
    }

    /**
     * Both airport pickers come through here, and the request code is passed to the fragment and
     * also chooses the allowed place types.
     */
    fun showAirportPicker(requestCode: Int,requestKey: String?) {
        appRouter.openOverlay(SelectAirportFragment.newInstance(requestCode, createPlacesTypes(requestCode), requestKey))
    }

    // The origin picker offers no countries
    fun createPlacesTypes(requestCode: Int): Array<String> {
        // Any code other than 302, such as the 301 from the destination picker, gets airports,
        // cities and countries.
        return if (requestCode != 302) {
            arrayOf("airport", "city", "country")
        } else {
            arrayOf("airport", "city")
        }
    }
}
