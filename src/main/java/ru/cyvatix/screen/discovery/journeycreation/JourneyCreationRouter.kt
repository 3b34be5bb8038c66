/*
 * Opens the pickers and screens of the journey creation flow. The origin airport, destination,
 * category and calendar pickers are opened through the app router as overlays, and the created
 * journey opens through it as a screen. The login prompt goes through the current activity's
 * dialog delegate instead.
 */
package ru.cyvatix.screen.discovery.journeycreation

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.discovery.journeycreation.category_selection.JourneyCategorySelectionFragment
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.view.JourneyDestinationSelectionFragment
import ru.cyvatix.screen.journeyinfo.fragment.JourneyInfoFragment
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog

class JourneyCreationRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    /**
     * Opens the airport picker limited to the "city" type, with JOURNEY_ORIGIN_REQUEST_CODE passed
     * as its request code.
     */
    fun showOriginPicker() {
        appRouter.openOverlay(
            SelectAirportFragment.newInstance(
                303,
                arrayOf("city"),
                JOURNEY_ORIGIN_REQUEST_CODE
            )
        )
    }

    fun showPlacesPicker(places: List<JourneyPlaceParcelable>) {
        appRouter.openOverlay(
            JourneyDestinationSelectionFragment.create(places)
        )
    }

    fun showCategoriesPicker(categories: List<String>) {
        appRouter.openOverlay(
            JourneyCategorySelectionFragment.create(categories)
        )
    }

    fun showCalendar(dateRangeStart: String?, dateRangeEnd: String?) {
        // Only non-null bounds are added, so the picker gets zero, one or two preselected dates.
        // For example, a start date with a null end gives a one-element list.
        val selectedDates = mutableListOf<String>()
        dateRangeStart?.let { selectedDates.add(it) }
        dateRangeEnd?.let { selectedDates.add(it) }

        val calendarFragment = CalendarPickerFragment.newInstance(
            4,
            selectClosestDefaultDate = true,
            mustSelectTwoDates = false,
            selectedDates = selectedDates,
            emptyValueTextResId = R.string.dont_care_when
        )

        appRouter.openOverlay(calendarFragment)
    }

    /**
     * Closes every overlay, not only the top one, so any open picker is dismissed as well.
     */
    fun close() {
        appRouter.closeAllOverlays()
    }

    fun openCreatedJourneyScreen(journeyId: String) {
        appRouter.openScreen(JourneyInfoFragment.create(journeyId), false)
    }

    /**
     * If there is no activity or it has no dialog delegate, the ?. calls stop there and no dialog
     * is shown.
     */
    fun showLoginDialog() {
        activity()?.dialogDelegate?.createDialog(
            LoginStubDialog.Factory.create(
                4,
                "assisted booking"
            )
        )
    }

    companion object {
        private const val JOURNEY_ORIGIN_REQUEST_CODE = "JOURNEY_ORIGIN_REQUEST_CODE"
    }
}
