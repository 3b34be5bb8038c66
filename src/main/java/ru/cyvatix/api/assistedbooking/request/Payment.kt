/*
 * Holds a payment token and cardholder name; Gson writes the name under a snake_case key.
 */
package ru.cyvatix.api.assistedbooking.request

import com.google.gson.annotations.SerializedName

data class Payment(
	val token: String,
	@SerializedName(value = "cardholder_name")
	val cardHolderName: String
)
