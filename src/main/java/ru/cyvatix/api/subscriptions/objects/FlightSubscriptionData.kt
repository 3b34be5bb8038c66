/*
 * Holds one flight of a ticket subscription in the shape Gson reads and writes, with snake_case
 * JSON keys mapped onto the fields. It also turns its separate date and time strings into local
 * timestamps on demand through DateUtils.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.utils.DateUtils

class FlightSubscriptionData(
    val arrival: String,
    @SerializedName("arrival_date") val arrivalDate: String? = null,
    @SerializedName("arrival_time") val arrivalTime: String? = null,
    val departure: String,
    @SerializedName("departure_date") val departureDate: String? = null,
    @SerializedName("departure_time") val departureTime: String? = null,
    val number: String,
    @SerializedName("operating_carrier") val operatingCarrier: String,
    val equipment: String? = null,
    val duration: Int,
    @SerializedName("is_bus") val isBus: Boolean,
    @SerializedName("is_train") val isTrain: Boolean
) {
    /**
     * Null means not yet computed. Once set, every later call reuses the value, which stays
     * correct because the date and time fields it comes from are immutable.
     */
    private var localDepartureTimestamp: Long? = null
    private var localArrivalTimestamp: Long? = null

    // Computed on first access and cached
    fun getLocalDepartureTimestamp(): Long {
        if (localDepartureTimestamp == null) {
            localDepartureTimestamp = DateUtils.getTimestampFromDateAndTime(departureDate, departureTime)
        }
        return localDepartureTimestamp!!
    }

    fun getLocalArrivalTimestamp(): Long {
        if (localArrivalTimestamp == null) {
            localArrivalTimestamp = DateUtils.getTimestampFromDateAndTime(arrivalDate, arrivalTime)
        }
        return localArrivalTimestamp!!
    }
}
