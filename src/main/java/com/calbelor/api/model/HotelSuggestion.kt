/*
 * A suggested hotel, given only as an id and a price.
 */
package com.calbelor.api.model

data class HotelSuggestion(
    val id: Int,
    val price: Double
)
