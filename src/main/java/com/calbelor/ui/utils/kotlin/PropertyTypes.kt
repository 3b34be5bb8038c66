/*
 * Maps each extended property type to its localized display name, in two overloads that differ
 * only in where the string comes from: a StringProvider or Android Resources. Both pick the same
 * string resource for each type, so a change to one mapping has to be made in both to keep them in
 * step.
 */
package com.calbelor.ui.utils.kotlin

import android.content.res.Resources
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.R
import com.ixdelia.utils.resources.StringProvider

/**
 * Covers the listed values one by one. Any other value of Extended reaches the else branch and
 * throws IllegalArgumentException naming that value, so a new enum constant needs a branch here
 * and in the Resources overload.
 */
fun PropertyType.Extended.propertyName(provider: StringProvider): String = when (this) {
    PropertyType.Extended.APARTHOTEL -> provider.getString(R.string.hl_property_apart_hotel)
    PropertyType.Extended.APARTMENT -> provider.getString(R.string.hl_property_apartment)
    PropertyType.Extended.BB -> provider.getString(R.string.hl_property_bed_breakfast)
    PropertyType.Extended.FARM -> provider.getString(R.string.hl_property_farm)
    PropertyType.Extended.GUEST -> provider.getString(R.string.hl_property_guesthouse)
    PropertyType.Extended.HOSTEL -> provider.getString(R.string.hl_property_hostel)
    PropertyType.Extended.HOTEL -> provider.getString(R.string.hl_property_hotel)
    PropertyType.Extended.LODGE -> provider.getString(R.string.hl_property_lodge)
    PropertyType.Extended.MOTEL -> provider.getString(R.string.hl_property_motel)
    // OTHER has no name of its own and shows the generic unknown-property label.
    PropertyType.Extended.OTHER -> provider.getString(R.string.hl_property_unknown)
    PropertyType.Extended.RESORT -> provider.getString(R.string.hl_property_resort)
    PropertyType.Extended.ROOM -> provider.getString(R.string.hl_property_room)
    PropertyType.Extended.VACATION -> provider.getString(R.string.hl_property_vacation)
    PropertyType.Extended.VILLA -> provider.getString(R.string.hl_property_villa)
    else -> throw IllegalArgumentException("Unknown property type: $this")
}

/**
 * Same mapping as the StringProvider overload, for callers that hold Resources directly. Each
 * string resolves against the configuration of the given Resources. An unlisted type throws in the
 * same way.
 */
fun PropertyType.Extended.propertyName(resources: Resources): String = when (this) {
    PropertyType.Extended.APARTHOTEL -> resources.getString(R.string.hl_property_apart_hotel)
    PropertyType.Extended.APARTMENT -> resources.getString(R.string.hl_property_apartment)
    PropertyType.Extended.BB -> resources.getString(R.string.hl_property_bed_breakfast)
    PropertyType.Extended.FARM -> resources.getString(R.string.hl_property_farm)
    PropertyType.Extended.GUEST -> resources.getString(R.string.hl_property_guesthouse)
    PropertyType.Extended.HOSTEL -> resources.getString(R.string.hl_property_hostel)
    PropertyType.Extended.HOTEL -> resources.getString(R.string.hl_property_hotel)
    PropertyType.Extended.LODGE -> resources.getString(R.string.hl_property_lodge)
    PropertyType.Extended.MOTEL -> resources.getString(R.string.hl_property_motel)
    PropertyType.Extended.OTHER -> resources.getString(R.string.hl_property_unknown)
    PropertyType.Extended.RESORT -> resources.getString(R.string.hl_property_resort)
    PropertyType.Extended.ROOM -> resources.getString(R.string.hl_property_room)
    PropertyType.Extended.VACATION -> resources.getString(R.string.hl_property_vacation)
    PropertyType.Extended.VILLA -> resources.getString(R.string.hl_property_villa)
    else -> throw IllegalArgumentException("Unknown property type: $this")
}
