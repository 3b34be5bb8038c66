package ru.cyvatix.api.tickettargeting.objects

import com.google.gson.annotations.SerializedName

/**
 * An advertised ticket: how to pick it from the results, show and buy it, and how to report on it.
 */
class TicketAdResponse(
    val options: TicketOptions?,
    @SerializedName("tracking_options") val trackingOptions: TrackingOptions?
)
