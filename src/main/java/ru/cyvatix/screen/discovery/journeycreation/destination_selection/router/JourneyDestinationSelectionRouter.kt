/*
 * Opens the bottom sheet listing the chosen destinations. It sets the list, the all-selected flag
 * and a removal callback on a new fragment, then hands the fragment to the app router to show as a
 * modal bottom sheet.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.router

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.view.JourneySelectedDestinationsFragment

class JourneyDestinationSelectionRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openSelectedDestinationsScreen(
        selectedDestinations: List<JourneyDestinationItemModel>,
        allSelected: Boolean,
        onDestinationRemoved: ((itemModel: JourneyDestinationItemModel) -> Unit)
    ) {
        val selectedScreen = JourneySelectedDestinationsFragment()
        // toMutableList builds a new list, so the sheet can drop entries without altering the
        // caller's list.
        selectedScreen.selectedDestinations = selectedDestinations.toMutableList()
        selectedScreen.isAllSelected = allSelected
        selectedScreen.onDestinationRemoved = onDestinationRemoved
        appRouter.openModalBottomSheet(selectedScreen, "")
    }
}
