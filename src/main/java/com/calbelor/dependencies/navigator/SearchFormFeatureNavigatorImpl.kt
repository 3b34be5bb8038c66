/*
 * Exposes only location-picker navigation to the search-form feature, with every call forwarded to
 * the given screen navigator.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.LocationPickerScreenNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator

class SearchFormFeatureNavigatorImpl(
    locationPickerScreenNavigator: LocationPickerScreenNavigator
) : SearchFormFeatureExternalNavigator,
    LocationPickerScreenNavigator by locationPickerScreenNavigator
