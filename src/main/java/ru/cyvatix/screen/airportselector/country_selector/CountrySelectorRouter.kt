/*
 * Navigation for the country selector: returnToAirportSelectorScreen steps back through the base
 * activity router's goBack, while closeScreen asks AppRouter to close all overlays.
 */
package ru.cyvatix.screen.airportselector.country_selector

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class CountrySelectorRouter(activityProvider: BaseActivityProvider, private val appRouter: AppRouter) : BaseActivityRouter(activityProvider) {

    fun returnToAirportSelectorScreen() {
        goBack()
    }

    fun closeScreen() {
        appRouter.closeAllOverlays()
    }
}
