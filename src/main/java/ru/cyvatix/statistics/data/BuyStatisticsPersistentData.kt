/*
 * Mutable holder for purchase-flow statistics that other code writes and reads; nullable fields
 * stay null until assigned.
 */
package ru.cyvatix.statistics.data

import ru.cyvatix.core.search.`object`.BaggageInfo

class BuyStatisticsPersistentData {

    /**
     * Created together with the holder and never replaced; its values come from its own setData.
     */
    val searchParamsStatisticsData = SearchParamsStatisticsData()
    var departureAirports: List<String>? = null
    var arrivalAirports: List<String>? = null
    var departureDates: List<String>? = null
    var arrivalDates: List<String>? = null
    var flights: List<String>? = null
    var airlines: List<String>? = null
    /**
     * Both this list and selectedTicketTypes may contain null elements.
     */
    var type: List<Int?>? = null
    var searchId: String? = null
    var referringScreen: String? = null
    var isFromFavourites = false
    var agency: String? = null
    var agencyIndex: Int? = null
    var baggage: BaggageInfo.Type? = null
    var baggageType: String? = null
    var offerIndex: Int? = null
    var selectedTicketTypes: List<Int?>? = null
    var airlinesNum: Int? = null
    var direct: Boolean? = null
    var passengersCount: Int? = null
    var codeshare = false
    /**
     * Zero until assigned; no other default marks an unset time.
     */
    var openedTime: Long = 0

}
