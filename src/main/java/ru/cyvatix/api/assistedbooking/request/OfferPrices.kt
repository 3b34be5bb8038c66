/*
 * Holds price figures for the travelers listed in one reference string, as Double amounts; Gson
 * writes multiword fields under snake_case keys.
 */
package ru.cyvatix.api.assistedbooking.request

import com.google.gson.annotations.SerializedName

data class OfferPrices(
	@SerializedName(value = "traveler_references")
	val travelerReferences: String,
	val price: Double,
	@SerializedName(value = "base_amount")
	val baseAmount: Double,
	@SerializedName(value = "taxes_amount")
	val taxesAmount: Double
)
