package com.calbelor.api.model

import org.threeten.bp.LocalDate

data class HotelReview(
    val authorName: String,
    val date: LocalDate,
    val gate: Gate,
    val rating: Float,
    val text: String,
    val textNegative: String,
    val textPositive: String,
    val url: String
) {
    /**
     * link is null when the response has no link for the gate.
     */
    data class Gate(
        val id: Int,
        val name: String,
        val link: String?
    )
}
