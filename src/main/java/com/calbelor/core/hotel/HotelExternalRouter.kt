package com.calbelor.core.hotel

/**
 * What a hotel screen asks of the screen that opened it.
 */
interface HotelExternalRouter {

    fun openHotel(initialData: HotelScreenInitialData)

    fun handleHotelBackPressed()
}
