/*
 * Lets the favorites feature navigate to the hotel and search-form screens by forwarding each call
 * to the screen navigators it is given.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import com.calbelor.navigator.HotelScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator

/**
 * Kotlin `by` delegation forwards every member of each interface to the matching constructor
 * argument, so the class holds no state.
 */
class FavoritesFeatureNavigatorImpl(
    hotelScreenNavigator: HotelScreenNavigator,
    searchFormScreenNavigator: SearchFormScreenNavigator
) : FavoritesFeatureExternalNavigator, HotelScreenNavigator by hotelScreenNavigator,
    SearchFormScreenNavigator by searchFormScreenNavigator
