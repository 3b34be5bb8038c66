/*
 * Maps each kind of distance target to the text and the icons that the filter and hotel cards show
 * for it. The private category property picks the icon. Most single locations use fixed category
 * names, a POI uses its own category, and a group of locations uses the group's category. That
 * category goes with a location id to PoiUtils. title prefers a real name and falls back to string
 * resources; cardTitle and badgeTitle wrap it in the same "distance to" string.
 */
package com.calbelor.ui.utils.kotlin

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.calbelor.api.model.Hotel
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.ui.utils.PoiUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider

/**
 * The POI category a distance target is shown with.
 */
private val DistanceTarget.category: String
    get() = when (this) {
        is DistanceTarget.SingleLocation.Hotel -> "hotel"
        is DistanceTarget.SingleLocation.Poi -> poi.category
        is DistanceTarget.SingleLocation.SearchPoint -> "search_location"
        is DistanceTarget.SingleLocation.Airport -> "airport"
        is DistanceTarget.SingleLocation.CityCenter -> "city_center"
        is DistanceTarget.SingleLocation.UserLocation -> "my_location"
        is DistanceTarget.SingleLocation.MapPoint -> "search_location"
        is DistanceTarget.MultipleLocations -> category
    }

/**
 * The target's name: the place's own name where it has one, else what kind of place it is.
 */
fun DistanceTarget.title(stringProvider: StringProvider): String = when (this) {
    is DistanceTarget.SingleLocation.Hotel -> hotel.name
    is DistanceTarget.SingleLocation.Poi -> poi.name
    is DistanceTarget.SingleLocation.SearchPoint -> locationName ?: stringProvider.getString(R.string.hl_destination_by_location)
    is DistanceTarget.SingleLocation.Airport -> locationName
    is DistanceTarget.SingleLocation.CityCenter -> locationName ?: stringProvider.getString(R.string.hl_city_center)
    is DistanceTarget.SingleLocation.UserLocation -> stringProvider.getString(R.string.hl_your_location)
    is DistanceTarget.SingleLocation.MapPoint -> stringProvider.getString(R.string.hl_destination_by_location)
    is DistanceTarget.MultipleLocations -> when (category) {
        "airport" -> stringProvider.getString(R.string.hl_airports)
        "beach" -> stringProvider.getString(R.string.hl_distance_to_beach)
        "ski_lift" -> stringProvider.getString(R.string.hl_distance_to_ski_lift)
        else -> category
    }
}

/**
 * Gives the same title as the StringProvider version, through a ResourcesStringProvider, for
 * callers that hold only Resources.
 */
fun DistanceTarget.title(resources: Resources): String = title(ResourcesStringProvider(resources))

/**
 * "Distance to …" as the filter card's title.
 */
fun DistanceTarget.cardTitle(stringProvider: StringProvider): String =
    stringProvider.getString(R.string.hl_distance_to, title(stringProvider))

/**
 * The text of the distance badge on a hotel card.
 */
fun DistanceTarget.badgeTitle(resources: Resources, hotel: Hotel): String =
    resources.getString(R.string.hl_distance_to, title(resources))

/**
 * SearchPoint and MapPoint share the search_location category, so they get the same icon.
 */
@DrawableRes
fun DistanceTarget.icon(locationId: Int): Int = PoiUtils.distancesPoiDrawableId(category, locationId)

/**
 * Uses the same category as icon, but asks PoiUtils for the badge-sized drawable.
 */
@DrawableRes
fun DistanceTarget.badgeIcon(locationId: Int): Int = PoiUtils.badgePoiDrawableId(category, locationId)
