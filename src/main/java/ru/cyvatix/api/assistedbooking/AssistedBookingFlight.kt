/*
 * Holds one flight as read from JSON with Gson, keeping its times, dates, carrier, fare, baggage
 * and rating as plain values with no logic of its own.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

/**
 * Each property marked with SerializedName is read from the snake_case key named there. The
 * others, such as tripClass, are read from keys spelled like the property under Gson's default
 * naming. Departure and arrival timestamps each come as separate plain and local keys.
 */
data class AssistedBookingFlight(
        @SerializedName("departure_time")
        val departureTime: String,
        val duration: Int,
        @SerializedName("departure_date")
        val departureDate: String,
        val aircraft: String,
        val departure: String,
        val fare: String,
        val handbags: String,
        val number: Int,
        @SerializedName("operating_carrier")
        val operatingCarrier: String,
        val delay: Int,
        @SerializedName("arrival_time")
        val arrivalTime: String,
        @SerializedName("arrival_timestamp")
        val arrivalTimestamp: Long,
        val equipment: String,
        @SerializedName("local_arrival_timestamp")
        val localArrivalTimestamp: Long,
        val tripClass: String,
        val arrival: String,
        @SerializedName("local_departure_timestamp")
        val localDepartureTimestamp: Long,
        @SerializedName("arrival_date")
        val arrivalDate: String,
        @SerializedName("operated_by")
        val operatedBy: String,
        @SerializedName("technical_stops")
        val technicalStops: List<String>,
        val baggage: String,
        val rating: Float,
        @SerializedName("departure_timestamp")
        val departureTimestamp: Long
)
