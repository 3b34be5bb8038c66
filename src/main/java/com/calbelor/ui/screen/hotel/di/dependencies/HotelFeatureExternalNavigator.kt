package com.calbelor.ui.screen.hotel.di.dependencies

import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator

/**
 * Screens outside the hotel feature that it opens: login and logout, and the search form.
 */
interface HotelFeatureExternalNavigator : AuthScreenNavigator, SearchFormScreenNavigator
