/*
 * Mutable Gson body for one tracking event; every property has a default, so the object can be
 * built empty and filled in afterwards.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.ads.api.entity.ClientInfo

class TrackingEventsRequestBody(

    @SerializedName("client_info")
    var clientInfo: ClientInfo? = null,

    var type: String? = null,

    @SerializedName("card_id")
    var cardId: Int = 0,

    @SerializedName("trace_id")
    var traceId: String? = null

) {

    /**
     * Multi-line dump of all four fields for logging; a missing clientInfo or traceId prints as
     * null.
     */
    override fun toString(): String {
        return "Client info: $clientInfo\ntype: $type\nCard id: $cardId\nTrace id: $traceId"
    }

    companion object {

        /**
         * Candidate values for type; internal limits them to this module.
         */
        internal const val EVENT_DISPLAY = "display"

        internal const val EVENT_CLICK = "click"
    }

}
