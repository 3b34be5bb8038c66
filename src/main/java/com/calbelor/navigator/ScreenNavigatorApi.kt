/*
 * Lists the navigators the screen-navigator component exposes, one accessor per navigator, so
 * features can depend on this interface alone.
 */
package com.calbelor.navigator

interface ScreenNavigatorApi {
    fun authScreenNavigator(): AuthScreenNavigator
    fun developerScreenNavigator(): DeveloperScreenNavigator
    fun hotelScreenNavigator(): HotelScreenNavigator
    fun locationPickerScreenNavigator(): LocationPickerScreenNavigator
    fun rateUsScreenNavigator(): RateUsScreenNavigator
    fun searchFormScreenNavigator(): SearchFormScreenNavigator
    fun searchStarterNavigator(): SearchStarterNavigator
}
