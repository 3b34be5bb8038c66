/*
 * The body for creating a search: where to search, which dates, the rooms with their guests, the
 * currency, a marker and extra flags.
 */
package com.calbelor.api.model

import com.ixdelia.utils.BuildInfo
import org.threeten.bp.LocalDate

data class SearchCreateRequest(
    val searchMode: BuildInfo.HotelsSearchMode,
    val locationIds: List<Int>,
    val targetLocationId: Int?,
    val targetHotelId: Int?,
    val location: Coordinates,
    val hotelIds: List<Int>,
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val rooms: List<Room>,
    val currency: String,
    val marker: String,
    val flags: Map<String, String>
) {
    /**
     * One room: its adult count and a Kid per child.
     */
    data class Room(
        val adultsCount: Int,
        val kids: List<Kid>
    )

    data class Kid(
        val age: Int
    )
}
