/*
 * Shared test data shaped like the search engine's output: one Moscow city, one gate with its
 * SearchInfo, and factories for hotels, offers, GodHotels, initial search data and results. Each
 * factory exposes only the arguments that tests vary and fixes every other constructor argument to
 * a plain or empty value. All hotels are in moscow, and all offers come from gate.
 */
package com.calbelor.core

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.DateUtils

/**
 * Hotels, offers and searches as the search engine makes them, for the tests of what is built on
 * them.
 */
object HotelFixtures {

    val moscow = City(
        12153, "MOW", "Moscow", "Moscow", "Moscow", null, "", 1, "Russia", "RU", "Russia",
        Coordinates(55.75, 37.62), 100, listOf("MOW"), listOf(), false
    )

    /**
     * Gate id 7, which every offer made by offer refers to.
     */
    val gate = SearchInfo.Gate(7, "Gate", 0, true, true)

    val searchInfo = SearchInfo("sid", listOf(gate), BuildInfo.HotelsSearchMode.META, 60_000, mapOf(), 0)

    /**
     * The longitude grows with the id, so hotel 1 sits at 37.63 and hotel 2 at 37.64, and no two
     * hotels share coordinates.
     */
    fun hotel(id: Int, stars: Int = 3, chain: String = "", rating: Int = 0, reviews: Int = 0, popularity: Int = 0) = Hotel(
        id, "Hotel $id", "Hotel $id", "", "", "", "", 0.0, chain, Coordinates(55.76, 37.62 + id / 100.0), null, null,
        popularity, 0, rating, stars, null, null, 0, reviews, Hotel.RentalsType.HOTEL, moscow, null, null, listOf(),
        listOf(), Amenities(listOf(), listOf(), listOf()), listOf(), mapOf(), PropertyType.Simple.HOTEL,
        PropertyType.Extended.HOTEL, mapOf(), 0, listOf(), mapOf(), listOf(), null, null, 0.0, null, false
    )

    fun offer(
        roomId: Int,
        price: Double,
        meal: Proposal.MealType = Proposal.MealType.NONE,
        refundable: Boolean = false,
        payLater: Boolean = false
    ) = Proposal(
        roomId, gate, "Room $roomId", price, price, 1, null,
        Proposal.Options(
            meal, Proposal.BedType.UNKNOWN, refundable, false, "", "", false, false, false, false, false,
            payLater, false, false, false, 0, false, false, false
        ),
        null, null
    )

    /**
     * Availability follows the offers: godHotel(hotel(3)) gives NO_ROOMS, and any offer gives
     * HAS_ROOMS.
     */
    fun godHotel(hotel: Hotel, vararg offers: Proposal, rank: Int? = null) = GodHotel(
        hotel, offers.toList(), listOf(), rank,
        if (offers.isEmpty()) RoomsAvailability.NO_ROOMS else RoomsAvailability.HAS_ROOMS
    )

    /**
     * Dates are relative to today, tomorrow to the day after, so the search never lies in the
     * past.
     */
    val initialData = SearchInitialData(
        SearchParams(
            DestinationData.City(moscow),
            CalendarData(DateUtils.today().plusDays(1), DateUtils.today().plusDays(2)),
            GuestsData(2, listOf()),
            AdditionalData("USD"),
            0
        ),
        RequestFlags(null, "", "", "", "", "", ""),
        liveSearchEnabled = false
    )

    /**
     * Results are final unless told otherwise, and hold the hotels in the order they are given.
     */
    fun results(vararg hotels: GodHotel, final: Boolean = true) = Search.Results(
        initialData, searchInfo, hotels.toList(), listOf(), listOf(), mapOf(), mapOf(), mapOf(), mapOf(), 1f, final
    )
}
