/*
 * Navigation the favorites feature hands outward: opening the search form with an optional
 * back-stack clear, and creating a hotel screen fragment tied to a router.
 */
package com.calbelor.feature.favorites.di

import androidx.fragment.app.Fragment
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.model.SearchParams

interface FavoritesFeatureExternalNavigator {

	fun openSearchForm(searchParams: SearchParams?, clearStack: Boolean)

	fun createHotelScreen(initialData: HotelScreenInitialData, router: HotelExternalRouter): Fragment
}
