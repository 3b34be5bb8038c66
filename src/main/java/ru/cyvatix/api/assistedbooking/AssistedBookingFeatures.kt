/*
 * Gson-mapped set of booking feature flags and descriptions in which @SerializedName binds the
 * snake_case JSON keys. Every property is non-null, and most hold free text rather than booleans.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

data class AssistedBookingFeatures(
        val upgrade: Boolean,
        @SerializedName("aeroflot_miles")
        val aeroflotMiles: String,
        @SerializedName("discont_for_childrens_with_parents")
        val discountForChildrenWithParents: String,
        @SerializedName("can_choose_seats")
        val canChooseSeats: Boolean,
        val handbags: String,
        val baggage: String,
        val refund: String,
        val changing: String,
        val other: List<String>
)
