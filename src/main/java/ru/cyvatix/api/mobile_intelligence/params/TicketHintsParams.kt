/*
 * Gson request body that adds one ticket to the client and search info; the ticket property has no
 * annotation, so its JSON key is ticket.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.core.ads.api.entity.ClientInfo

data class TicketHintsParams(
    @SerializedName("client_info") val clientInfo: ClientInfo,
    @SerializedName("search_info") val searchInfo: SearchInfo,
    val ticket: TicketHintsApiModel.Ticket
)
