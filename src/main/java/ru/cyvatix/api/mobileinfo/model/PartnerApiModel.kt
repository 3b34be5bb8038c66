/*
 * Partner contact record read from JSON, with a validity check over its optional fields.
 */
package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

data class PartnerApiModel(
    val id: String,
    val label: String? = null,
    @SerializedName("phone_numbers") val phoneNumbers: List<String>? = null,
    val emails: List<String>? = null,
    val helplink: String? = null,
    @SerializedName("working_hours") val workingHours: String? = null
) {
    /**
     * Valid needs a non-empty label plus at least one non-empty field among phones, emails,
     * working hours and help link; label "A" with emails ["x"] passes, label "A" alone fails.
     */
    fun isValid() = !label.isNullOrEmpty() && !(
        phoneNumbers.isNullOrEmpty() && emails.isNullOrEmpty() &&
            workingHours.isNullOrEmpty() && helplink.isNullOrEmpty()
        )
}
