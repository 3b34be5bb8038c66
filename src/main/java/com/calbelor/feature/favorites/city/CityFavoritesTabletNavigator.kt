/*
 * Side-pane actions the router uses on tablets to show or clear hotel details.
 */
package com.calbelor.feature.favorites.city

import androidx.fragment.app.Fragment

internal interface CityFavoritesTabletNavigator {

    fun showHotelDetails(fragment: Fragment)

    fun clearDetails()
}
