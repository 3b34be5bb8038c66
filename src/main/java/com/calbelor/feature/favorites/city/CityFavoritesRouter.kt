/*
 * Routes the city favorites screen. On tablets, hotel details go into a side pane through
 * tabletNavigator, and on phones they open as a full screen via appRouter. The router passes
 * itself to each hotel screen, so that screen's back press returns here.
 */
package com.calbelor.feature.favorites.city

import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.DeviceInfo

class CityFavoritesRouter(
    private val deviceInfo: DeviceInfo,
    private val externalNavigator: FavoritesFeatureExternalNavigator,
    private val appRouter: AppRouter
) : HotelExternalRouter {

    internal var tabletNavigator: CityFavoritesTabletNavigator? = null

    override fun openHotel(initialData: HotelScreenInitialData) {
        if (deviceInfo.isTablet) {
            // If tabletNavigator is unset, nothing is created or shown, since the safe call skips
            // evaluating the argument.
            tabletNavigator?.showHotelDetails(
                fragment = externalNavigator.createHotelScreen(initialData, this)
            )
        } else {
            appRouter.openScreen(
                externalNavigator.createHotelScreen(initialData, this)
            )
        }
    }

    fun showSearchForm(searchParams: SearchParams) {
        externalNavigator.openSearchForm(searchParams = searchParams, clearStack = false)
    }

    override fun handleHotelBackPressed() {
        if (deviceInfo.isTablet) {
            tabletNavigator?.clearDetails()
        } else {
            appRouter.back()
        }
    }
}
