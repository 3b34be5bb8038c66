/*
 * Extension functions that turn hotel model values into display strings or string resource ids.
 * Property types map to titles for the gallery, photo placeholder, amenities and details sections,
 * meal and bed types map to upsale title ids, and a city's seasons reduce to point-of-interest
 * category strings. The property type mappings are `when` expressions with no else branch, so a
 * new PropertyType.Simple value will not compile until each one maps it.
 */
package com.calbelor.ui.screen.hotel

import android.content.res.Resources

import androidx.annotation.StringRes

import com.calbelor.api.model.City
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Season
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/**
 * Unlike its siblings, this one resolves the text through a StringProvider instead of Resources.
 */
fun PropertyType.Simple.toGalleryTitle(
    stringProvider: StringProvider
): String {
    val stringRes: Int = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_photos_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_photos_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_photos_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_photos_property
    }
    return stringProvider.getString(stringRes)
}

fun PropertyType.Simple.toPreviewPhotoPlaceholderTitle(
    resources: Resources
): String {
    val titleResId: Int = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_preview_photos_placeholder_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_preview_photos_placeholder_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_preview_photos_placeholder_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_preview_photos_placeholder_property
    }
    return resources.getString(titleResId)
}


fun PropertyType.Simple.toAmenitiesTitle(
    resources: Resources
): String {
    val titleResId: Int = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_amenities_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_amenities_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_amenities_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_amenities_property
    }
    return resources.getString(titleResId)
}

fun PropertyType.Simple.toDetailsTitle(
    resources: Resources
): String {
    val titleResId: Int = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_about_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_about_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_about_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_about_property
    }
    return resources.getString(titleResId)
}

/**
 * Returns a resource id, not text, and each meal type has a refundable variant, for example
 * BREAKFAST with refundable true gives hl_upsale_breakfast_and_refundable. NONE has no meal to
 * offer, so it yields the plain refundable title only when refundable is true.
 */
@StringRes
fun Proposal.MealType.upsaleTitle(refundable: Boolean): Int {
    return when (this) {
        Proposal.MealType.BREAKFAST -> if (refundable) R.string.hl_upsale_breakfast_and_refundable else R.string.hl_upsale_breakfast
        Proposal.MealType.HALF_BOARD -> if (refundable) R.string.hl_upsale_half_board_and_refundable else R.string.hl_upsale_half_board
        Proposal.MealType.FULL_BOARD -> if (refundable) R.string.hl_upsale_full_board_and_refundable else R.string.hl_upsale_full_board
        Proposal.MealType.ALL_INCLUSIVE -> if (refundable) R.string.hl_upsale_all_inclusive_and_refundable else R.string.hl_upsale_all_inclusive
        Proposal.MealType.ULTRA_ALL_INCLUSIVE -> if (refundable) R.string.hl_upsale_ultra_all_inclusive_and_refundable else R.string.hl_upsale_ultra_all_inclusive
        Proposal.MealType.NONE -> {
            if (refundable) {
                return R.string.hl_upsale_refundable
            } else {
                // NONE without refundability has nothing to upsell, and callers must rule this
                // case out before calling.
                throw IllegalArgumentException("Unrecognized upsale: $this")
            }
        }
    }
}

/**
 * Only the three bed types below have upsale titles. Because of the else branch, any other or
 * newly added value still compiles but throws IllegalArgumentException at runtime.
 */
@StringRes
fun Proposal.BedType.upsaleTitle(): Int {
    return when (this) {
        Proposal.BedType.DOUBLE_AND_TWIN -> R.string.hl_upsale_bed_type_double_and_twin
        Proposal.BedType.DOUBLE -> R.string.hl_upsale_bed_type_double
        Proposal.BedType.TWIN -> R.string.hl_upsale_bed_type_twin
        else -> throw IllegalArgumentException("Unsupported upsale bed type: $this")
    }
}

/**
 * Works lazily over the seasons and keeps their order. A supported category with no entry in
 * SEASON_TO_POIS becomes an empty string through orEmpty, and the next filter drops it. Two
 * seasons that map to the same string both stay in the list.
 */
fun City.collectSeasonPoiCategories(): List<String> = seasons
    .asSequence()
    .filter { it.category in Season.Category.SUPPORTED_CATEGORIES }
    .map { Season.Category.SEASON_TO_POIS[it.category].orEmpty() }
    .filter(String::isNotEmpty)
    .toList()
