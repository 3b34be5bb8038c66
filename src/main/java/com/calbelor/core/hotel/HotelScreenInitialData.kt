package com.calbelor.core.hotel

/**
 * What a hotel screen opens with. positionInList and pageNumber place the hotel in the list it was
 * picked from; isFiltered marks a hotel the filters would leave out; photoPosition is the photo
 * shown first.
 */
data class HotelScreenInitialData(
    val hotelId: Int,
    val source: HotelSource,
    val positionInList: Int? = null,
    val pageNumber: Int? = null,
    val isFiltered: Boolean = false,
    val photoPosition: Int = 0
)
