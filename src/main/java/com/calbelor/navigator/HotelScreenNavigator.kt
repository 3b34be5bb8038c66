/*
 * Builds the hotel screen fragment from initial data and an external router, and returns it for
 * the caller to place rather than navigating itself. Both arguments go straight into
 * HotelFragment.create.
 */
package com.calbelor.navigator

import androidx.fragment.app.Fragment

import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.ixdelia.navigation.AppRouter

interface HotelScreenNavigator {
    fun createHotelScreen(initialData: HotelScreenInitialData, externalRouter: HotelExternalRouter): Fragment

    class Impl(private val appRouter: AppRouter) : HotelScreenNavigator {
        override fun createHotelScreen(initialData: HotelScreenInitialData, router: HotelExternalRouter): Fragment {
            return HotelFragment.create(initialData, router)
        }
    }
}
