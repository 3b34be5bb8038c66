/*
 * Turns journeys-screen actions into navigation. Error dialogs go through the current activity's
 * dialog delegate. Journey details, creation, editing, login and the outdated-journey sheet open
 * through AppRouter as screens, overlays or a modal bottom sheet. openJourneyConstructorWithParams
 * unpacks a JourneyParams request and its diagnostic errors into the arguments the creation
 * fragment takes.
 */
package ru.cyvatix.screen.journeys

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.api.discover.params.request.JourneyParams
import ru.cyvatix.api.discover.params.response.JourneyDiagnosticResponse
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.discovery.journeycreation.JourneyCreationFragment
import ru.cyvatix.screen.discovery.journeycreation.JourneyPlaceParcelable
import ru.cyvatix.screen.journeyinfo.fragment.JourneyInfoFragment
import ru.cyvatix.ui.dialogs.error.ErrorDialog

class JourneysRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
) : BaseActivityRouter(activityProvider) {

    fun showErrorDialog(message: String) {
        // Does nothing when activity() or its dialogDelegate is null, so no dialog appears without
        // an attached activity.
        activity()?.dialogDelegate?.createDialog(ErrorDialog.Factory.create(message = message))
    }

    fun openJourneyDetails(journeyId: String) {
        appRouter.openScreen(JourneyInfoFragment.create(journeyId))
    }

    fun openJourneyCreation() {
        appRouter.openOverlay(JourneyCreationFragment.createNewJourney())
    }

    fun goToLogin() {
        appRouter.openOverlay(LoginFragment.Factory.create("trips list"))
    }

    fun openUpdateJourney(journeyId: String) {
        appRouter.openOverlay(JourneyCreationFragment.updateJourney(journeyId))
    }

    fun openJourneyConstructorWithParams(diagnosticResponse: JourneyDiagnosticResponse, params: JourneyParams) {
        val name: String = params.name
        val cityIatas: List<JourneyPlaceParcelable> = params.destinations.map { JourneyPlaceParcelable(it.code, it.type) }
        val categoryAliases: List<String> = params.preferredCategories.map { it.code }
        // Only the first period is used. With no periods both dates are null, and any further
        // periods are dropped.
        val startDate: String? = params.periods.firstOrNull()?.startDate
        val endDate: String? = params.periods.firstOrNull()?.endDate
        // Holds params.durationsRange.minDays and is passed on as journeyDurationMin, with maxDays
        // passed as journeyDurationMax.
        val durationsRange: Int = params.durationsRange.minDays
        val maxDaysCount: Int = params.durationsRange.maxDays
        val errors: ArrayList<String> = diagnosticResponse.errors as ArrayList<String>

        appRouter.openOverlay(
            JourneyCreationFragment.createNewJourneyWithParams(
                journeyName = name,
                journeyDestinations = ArrayList(cityIatas),
                journeyCategories = ArrayList(categoryAliases),
                journeyStartDate = startDate,
                journeyEndDate = endDate,
                journeyDurationMin = durationsRange,
                journeyDurationMax = maxDaysCount,
                diagnosticResponse = errors
            )
        )

    }

    fun showOutdatedJourneyDialog(journey: JourneysListItem.Journey, onEditClick: () -> Unit, onDeleteClick: () -> Unit) {
        // The edit and delete callbacks are passed straight to the sheet fragment, and
        // closeBottomSheet dismisses the sheet.
        appRouter.openModalBottomSheet(OutdatedJourneyFragment.create(journey, onEditClick, onDeleteClick))
    }

    fun closeBottomSheet() {
        appRouter.closeModalBottomSheet()
    }

}
