/*
 * Navigates from the price calendar to the searching screen on the search tab. openSearchingScreen
 * first closes every overlay and clears that tab's back stack, so the searching screen opens onto
 * an emptied stack.
 */
package ru.cyvatix.screen.pricecalendar

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searching.SearchingFragment

class PriceCalendarRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openSearchingScreen() {
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragment(), SearchTab, false)
    }
}
