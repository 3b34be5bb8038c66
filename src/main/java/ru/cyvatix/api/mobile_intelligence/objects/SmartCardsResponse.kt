package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName

/**
 * Cards to show among the search results, each at its position in the list.
 */
class SmartCardsResponse(val cards: List<SmartCard>) {

    class SmartCard(
        val id: Int,
        val position: Int,
        @SerializedName("trace_id") val traceId: String,
        val name: String,
        val content: String,
        val deeplink: String,
        @SerializedName("control_options") val controlOptions: ControlOptions?
    )

    class ControlOptions(@SerializedName("button_name") val buttonName: String?)
}
