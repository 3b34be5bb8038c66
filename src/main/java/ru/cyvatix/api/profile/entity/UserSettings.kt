/*
 * User preferences exchanged as JSON; every field is nullable, so any subset may be present.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class UserSettings(
    val currency: String? = null,
    val locale: String? = null,
    val email: String? = null,
    val region: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("widget_city_code")
    val widgetCityCode: String? = null,
    @SerializedName("night_notifications_forbidden")
    val nightPushesDisabled: Boolean? = null
)
