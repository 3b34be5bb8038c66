/*
 * Describes the JSON body of a ticket booking request; Gson writes each property under its
 * @SerializedName key, and contacts and payment under their own names.
 */
package ru.cyvatix.api.assistedbooking.request

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class TicketBookingRequestBody(

    @SerializedName("search_id")
    val searchId: String = "",

    @SerializedName("proposal_id")
    val proposalId: Long = 0,

    @SerializedName("offer_id")
    val offerId: String = "",

    @SerializedName("offer_prices")
    val offerPrices: List<OfferPrices>? = emptyList(),

    @SerializedName("term_url")
    val termUrl: String = "",

    @SerializedName("passengers_details")
    val passengersDetails: List<PassengersDetails> = emptyList(),

    @SerializedName("click_fuzzy_id")
    val clickFuzzyId: String = "",

    val contacts: ContactInfo? = null,

    val payment: Payment? = null
)
