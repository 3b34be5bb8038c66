/*
 * Gson request body for booking a ticket: fields marked @SerializedName are sent in snake_case,
 * and the rest keep their Kotlin names.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.assistedbooking.AssistedBookingTariff
import ru.cyvatix.api.assistedbooking.request.ContactInfo
import ru.cyvatix.api.assistedbooking.request.PassengersDetails

data class KiwiTicketBookingRequestBody(
    @SerializedName("search_id")    val searchId: String = "",
    @SerializedName("proposal_id")  val proposalId: Long = 0L,
    @SerializedName("booking_token")val bookingToken: String = "",
    @SerializedName("click_fuzzy_id")   val clickFuzzyId: String = "",
    val forterToken: String,
    val uuid: String = "",
    val marker: String = "",
    val tariffs: List<AssistedBookingTariff> = emptyList(),
    @SerializedName("passengers_details") val passengersDetails: List<PassengersDetails> = emptyList(),
    val contacts: ContactInfo = ContactInfo(),
    val sandbox: Boolean = false,
    val price_change_debug: Boolean = false
)
