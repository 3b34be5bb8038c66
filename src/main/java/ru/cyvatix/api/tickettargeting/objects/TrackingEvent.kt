package ru.cyvatix.api.tickettargeting.objects

import com.google.gson.annotations.SerializedName

/**
 * An advert event such as "display" or "click".
 */
class TrackingEvent(
    @SerializedName("tracking_options") val trackingOptions: TrackingOptions,
    @SerializedName("event_type") val eventType: String
)
