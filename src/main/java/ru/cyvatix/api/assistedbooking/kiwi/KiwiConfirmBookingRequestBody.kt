/*
 * Request body for confirming a Kiwi booking with the payment tokens.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import com.google.gson.annotations.SerializedName

/**
 * Only the last three fields get snake_case JSON names through Gson; addPaymentMethodResponse
 * embeds the whole KiwiPaymentMethodResponseObject, and a null bookingId is left out under Gson's
 * default of skipping nulls.
 */
class KiwiConfirmBookingRequestBody(
        val bookingId: Int?,
        val paymentToken: String,
        val paymentMethodToken: String,
        val addPaymentMethodResponse: KiwiPaymentMethodResponseObject,
        @SerializedName("search_id") val searchId: String,
        @SerializedName("proposal_id") val proposalId: Long,
        @SerializedName("click_fuzzy_id") val clickFuzzyId: String
)
