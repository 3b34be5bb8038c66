/*
 * Describes one passenger and their travel document; fields without annotations, including the
 * nested document, are written by Gson under their Kotlin camelCase names.
 */
package ru.cyvatix.api.assistedbooking.request

import com.google.gson.annotations.SerializedName

data class PassengersDetails(
	val type: PassengerType,
	val gender: Gender,
	val firstName: String,
	val lastName: String,
	val birthDate: String,
	val nationality: String,
	val document: DocumentDetails
) {
	data class DocumentDetails(
		val countryOfIssue: String,
		val type: String,
		val expires: String,
		val number: String
	)

	/**
	 * Gson writes these as lowercase strings, with CHILDREN sent as "children".
	 */
	enum class PassengerType {
		@SerializedName(value = "adult")
		ADULT,
		@SerializedName(value = "children")
		CHILDREN,
		@SerializedName(value = "infant")
		INFANT;
	}

	/**
	 * Unlike PassengerType, these values serialize capitalized.
	 */
	enum class Gender {
		@SerializedName(value = "Male")
		MALE,
		@SerializedName(value = "Female")
		FEMALE;
	}
}
