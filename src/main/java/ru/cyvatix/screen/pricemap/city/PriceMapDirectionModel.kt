/*
 * Holds one priced origin-to-destination trip. It is Serializable so it can travel in fragment
 * arguments.
 */
package ru.cyvatix.screen.pricemap.city

import java.io.Serializable

data class PriceMapDirectionModel(
	val originIata: String,
	val destinationIata: String,
	val destinationCity: String,
	val destinationCountryCode: String,
	val departureDate: String,
	val returnDate: String?,
	val price: Int
) : Serializable
