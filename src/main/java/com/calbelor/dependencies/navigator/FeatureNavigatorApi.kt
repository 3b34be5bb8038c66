/*
 * Declares the one access point through which each feature module gets its outward navigator.
 * Every method returns the navigator type that the feature's own module defines, so features
 * depend on their own contract and not on each other.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator

interface FeatureNavigatorApi {

    fun hotelFeatureNavigator(): HotelFeatureExternalNavigator

    fun searchFormFeatureNavigator(): SearchFormFeatureExternalNavigator

    fun searchFeatureNavigator(): SearchFeatureExternalNavigator

    fun profileFeatureNavigator(): ProfileFeatureExternalNavigator

}
