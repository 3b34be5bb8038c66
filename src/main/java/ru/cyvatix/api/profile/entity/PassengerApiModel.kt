/*
 * Gson model of one passenger: personal details plus a nested DocumentApiModel, with dates kept as
 * strings.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class PassengerApiModel(
    val gender: Gender,
    val nationality: String,
    val document: DocumentApiModel,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val secondName: String,
    @SerializedName("birth_date")
    val birthDate: String
) {

    enum class Gender {
        @SerializedName("Male")
        MALE,
        @SerializedName("Female")
        FEMALE;
    }
}
