/*
 * Gives the hotel feature its outward navigator by combining the auth and search-form screen
 * navigators into one object.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator

/**
 * Every call on either delegated interface goes straight to the matching argument. The class adds
 * no logic and keeps no state.
 */
class HotelFeatureNavigatorImpl(
    authScreenNavigator: AuthScreenNavigator,
    searchFormScreenNavigator: SearchFormScreenNavigator
) : HotelFeatureExternalNavigator,
    AuthScreenNavigator by authScreenNavigator,
    SearchFormScreenNavigator by searchFormScreenNavigator
