/*
 * Passenger identity document for Gson; expires may be null, and withoutExpirationDate flags
 * documents with no expiry.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class DocumentApiModel(
    val number: String,
    val expires: String?,
    @SerializedName("country_of_issue")
    val countryOfIssue: String,
    @SerializedName("without_expiration_date")
    val withoutExpirationDate: Boolean
)
