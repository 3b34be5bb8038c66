/*
 * Turns journey info screen actions into navigation through AppRouter. A direction, chosen by
 * journey and direction id, opens as a full screen, while the journey's settings open as an
 * overlay built by JourneyCreationFragment.updateJourney.
 */
package ru.cyvatix.screen.journeyinfo.fragment

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.discovery.journeycreation.JourneyCreationFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionFragment

class JourneyInfoRouter(
    activityProvider: BaseActivityProvider,
    val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openDirection(journeyId: String, directionId: String) {
        appRouter.openScreen(DirectionFragment.create(journeyId = journeyId, directionId = directionId))
    }

    fun openSettings(journeyId: String) {
        appRouter.openOverlay(JourneyCreationFragment.updateJourney(journeyId))
    }

}
