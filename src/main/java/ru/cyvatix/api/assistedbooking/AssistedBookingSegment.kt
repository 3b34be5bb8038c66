/*
 * Wraps one segment's flights, read from the singular JSON key flight.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

data class AssistedBookingSegment(@SerializedName("flight") val flights: List<AssistedBookingFlight>)
