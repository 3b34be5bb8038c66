/*
 * Passenger counts by age group; count sums all three fields.
 */
package ru.cyvatix.api.assistedbooking

data class AssistedBookingPassengers(val adults: Int, val children: Int, val infants: Int) {
    fun count() = adults + children + infants
}
