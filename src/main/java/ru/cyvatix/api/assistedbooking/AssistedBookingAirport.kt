/*
 * Airport record for assisted booking; SerializedName maps the snake_case JSON keys, and cases
 * holds an AssistedBookingCases value.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

class AssistedBookingAirport (
        val city: String,
        @SerializedName("country_code")
        val countryCode: String,
        val country: String,
        val name: String,
        @SerializedName("city_name")
        val cityCode: String,
        val cases: AssistedBookingCases
)
