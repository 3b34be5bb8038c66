/*
 * Gson model of one assisted-booking ticket, describing its segments, timings, stops, carriers and
 * rating as sent in the JSON.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

data class AssistedBookingTicket(
    @SerializedName("segments_time")
    val segmentsTime: List<List<Long>>,
    @SerializedName("rating_summary")
    val ratingSummary: AssistedBookingSummaryRating,
    @SerializedName("segment")
    val segments: List<AssistedBookingSegment>,
    @SerializedName("min_stop_duration")
    val minStopDuration: Int,
    val carriers: List<String>,
    @SerializedName("total_duration")
    val totalDuration: Int,
    @SerializedName("segments_airports")
    val segmentAirports: List<List<String>>,
    val rating: Float,
    @SerializedName("validating_carrier")
    val validatingCarrier: String,
    @SerializedName("max_stops")
    val maxStops: Int,
    @SerializedName("stops_airports")
    val stopsAirports: List<String>,
    @SerializedName("max_stop_duration")
    val maxStopDuration: Int,
    @SerializedName("segment_durations")
    val segmentDurations: List<Int>,
    val sign: String,
    @SerializedName("is_direct")
    val isDirect: Boolean
)
