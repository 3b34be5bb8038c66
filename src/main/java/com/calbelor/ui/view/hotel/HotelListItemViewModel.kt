package com.calbelor.ui.view.hotel

import com.ixdelia.utils.distance.UnitSystem
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams

/**
 * One hotel card of a list. Favourites and prices are available only where the app may show them;
 * searchParams is null when the card is shown outside a search.
 */
data class HotelListItemViewModel(
    val hotel: GodHotel,
    val isFavoriteAvailable: Boolean,
    val isFavorite: Boolean,
    val currency: String,
    val searchParams: SearchParams?,
    val totalPricePerNight: Boolean,
    val distanceTarget: DistanceTarget? = null,
    val unitSystem: UnitSystem,
    val showDistanceToMetroBadge: Boolean = false,
    val positionInList: Int = 0,
    val showReviewsCountBadge: Boolean = false,
    val isFiltered: Boolean = false,
    val isExternalCityHotel: Boolean = false,
    val fromFavorites: Boolean = false,
    val fromSuggestions: Boolean = false
)
