/*
 * Airline record holding a numeric id, a display name and a low-cost flag.
 */
package ru.cyvatix.api.assistedbooking

class AssistedBookingAirline (
        val id: Int,
        val lowcost: Boolean,
        val name: String
)
