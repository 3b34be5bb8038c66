/*
 * Runs a whole hotel search end to end under Robolectric. Canned protobuf answers are registered
 * on the fake API, and the SDK module wires the preferences, currency repository, search engine
 * and search repository together. Every Rx scheduler is one TestScheduler, so nothing timed
 * happens until the test advances the clock. The first test starts a search, steps the clock, then
 * checks two things: the encoded create request the engine sent, and the Search states emitted on
 * the repository's stream. The second test checks that currencies are fetched again after a failed
 * request instead of keeping the empty result.
 */
package com.calbelor.sdk

import com.calbelor.api.FakeHotelApi
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.proto.Coords
import com.calbelor.api.proto.CurrencyInfoResponse
import com.calbelor.api.proto.Hotel
import com.calbelor.api.proto.KnownGuests
import com.calbelor.api.proto.Location
import com.calbelor.api.proto.LocationInfoResponse
import com.calbelor.api.proto.MetaSearchRequiredItemsInfo
import com.calbelor.api.proto.NearestLocationsResponse
import com.calbelor.api.proto.SearchCreateRequest
import com.calbelor.api.proto.SearchCreateResponse
import com.calbelor.api.proto.SearchDisplayDataResponse
import com.calbelor.sdk.di.CalbelorSdkModule
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.google.protobuf.MessageLite
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.schedulers.TestScheduler
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.TimeUnit
import com.calbelor.api.proto.Proposal as ProtoProposal
import com.calbelor.api.proto.SearchResultResponse as ProtoResults

/**
 * The search runs through the SDK module's repository and engine, against the fake hotel API, on a
 * test clock.
 */
@RunWith(RobolectricTestRunner::class)
class HotelSearchTest {

    private val server = FakeHotelApi()
    /**
     * Every request the engine sends is recorded here, and the test inspects them after the run to
     * check paths, counts and encoded bodies.
     */
    private val requests = server.requests
    private val api = server.api
    /**
     * This one clock backs ui, io and computation. The states seen after the one-second and
     * three-second steps therefore depend only on how far the test has advanced it.
     */
    private val clock = TestScheduler()
    private val schedulers = object : RxSchedulers {
        override fun ui() = clock
        override fun io() = clock
        override fun computation() = clock
    }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The test expects "build-marker" to come back as the create request's marker and expects the
     * engine name "booking" in this BOOKING_EXCLUSIVE mode.
     */
    private val buildInfo = BuildInfo(
        null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE, "app", false, false,
        "store", "build-marker", "", "",
        BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
    )

    private fun answer(path: String, message: MessageLite) = server.answer(path, message)

    private fun coords(lat: Float, lon: Float) = Coords.newBuilder().setLat(lat).setLon(lon).build()

    private fun city(id: Int) = Location.newBuilder().setId(id).setName("City $id").setCenter(coords(55.75f, 37.62f)).build()

    /**
     * Every hotel sits in location 12153 with a score of 4.56. The test expects this score to
     * become rating 45: ten times 4.56 is 45.6, and the fraction is dropped.
     */
    private fun hotel(id: Int, medianPrice: Double) = Hotel.newBuilder()
        .setId(id).setName("Hotel $id").setLocationId(12153).setLocation(coords(55.76f, 37.63f))
        .setRating(4.56f).setMedianMinprice(medianPrice).setCheckIn("14:00")
        .setPropertyType(Hotel.PropertyType.HOTEL).build()

    /**
     * Every proposal comes from gate 7, and only room 2 is refundable.
     */
    private fun proposal(roomId: Int, price: Double, meal: String) = ProtoProposal.newBuilder()
        .setRoomId(roomId).setGateId(7).setName("Room $roomId").setPrice(price).setNumRooms(1)
        .setOptions(ProtoProposal.Options.newBuilder().setMealType(meal).setRefundable(roomId == 2))
        .build()

    private fun serveSearch() {
        // The params ask for EUR, so the 1.25 rate against USD drives the conversion behind the
        // discount asserted later.
        answer("/currency/info", CurrencyInfoResponse.newBuilder()
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("USD").setSign("$"))
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("EUR").setSign("€"))
            .putRates("USD", 1.0).putRates("EUR", 1.25).build())
        // Two nearby cities come back, with 12154 listed as required; the test expects both ids in
        // the create request.
        answer("/location/nearest", NearestLocationsResponse.newBuilder()
            .addLocations(city(12153)).addLocations(city(12154))
            .setMetaSearchRequiredItemsInfo(MetaSearchRequiredItemsInfo.newBuilder().addLocationsIds(12154)).build())
        // Gate 7 is both important and shown to the user, which is what lets hotel 3 count as sold
        // out.
        answer("/search/create", SearchCreateResponse.newBuilder().setSearchId("sid").setResultsTtl(60_000)
            .addGates(SearchCreateResponse.Gate.newBuilder().setId(7).setName("Gate").setIsImportant(true).setShowToUser(true))
            .build())
        // The ranks cross over: hotel 1 gets rank 2 and hotel 2 gets rank 1.
        answer("/search/display_data", SearchDisplayDataResponse.newBuilder().putHotelsRank(1, 2).putHotelsRank(2, 1).build())
        // Median prices are 100, 50 and 80. Only hotel 3 has known guests (2 adults, 1 child), the
        // same shape as the searched guests.
        answer("/location/info", LocationInfoResponse.newBuilder()
            .putLocations(12153, city(12153))
            .putHotels(1, hotel(1, 100.0)).putHotels(2, hotel(2, 50.0)).putHotels(3, hotel(3, 80.0))
            .putHotelsKnownGuests(3, KnownGuests.newBuilder().addRooms(KnownGuests.Room.newBuilder().setAdults(2).setChildren(1)).build())
            .build())
        // Stop is set, so the first poll is already final. Only hotel 1 has offers, two at 300,
        // and room 2 carries a server discount of -20% from 400 plus a discount highlight.
        answer("/search/result", ProtoResults.newBuilder()
            .setStop(true)
            .setPriceDeviations(ProtoResults.PriceDeviations.newBuilder().setSearch(1f))
            .putGates(7, ProtoResults.Gate.newBuilder().setName("Gate").setReceived(true).setHotelsCount(2).build())
            .putHotels(1, ProtoResults.HotelProposals.newBuilder()
                .addProposals(proposal(1, 300.0, "none")).addProposals(proposal(2, 300.0, "breakfast")).build())
            .putHotelsDiscounts(1, ProtoResults.Discount.newBuilder().putGatesRooms(7, ProtoResults.DiscountsByRoom.newBuilder()
                .putDiscounts(2, ProtoResults.RoomDiscount.newBuilder().setChangePercentage(-20).setOldPrice(400.0).build()).build()).build())
            .putHotelsHighlights(1, ProtoResults.Highlights.newBuilder().putGates(7, ProtoResults.HighlightsByRoom.newBuilder()
                .putRoom(2, "discount").build()).build())
            .build())
    }

    /**
     * Check-in 10 days ahead and check-out 13 days ahead make 3 nights, for 2 adults and one child
     * aged 5, priced in EUR.
     */
    private fun params() = SearchParams(
        destinationData = DestinationData.City(com.calbelor.api.model.City(
            12153, "MOW", "Moscow", "Moscow", "Moscow", null, "", 1, "Russia", "RU", "Russia",
            com.calbelor.api.model.Coordinates(55.75, 37.62), 100, listOf("MOW"), listOf(), false
        )),
        calendarData = CalendarData(DateUtils.today().plusDays(10), DateUtils.today().plusDays(13)),
        guestsData = GuestsData(2, listOf(5)),
        additionalData = AdditionalData("EUR"),
        lastUpdateTimestamp = 0
    )

    @Test
    fun citySearchIsCreatedPolledAndTurnedIntoHotelsWithTheirOffers() {
        serveSearch()
        val module = CalbelorSdkModule()
        val preferences = module.provideSearchPreferences(app, ResourcesStringProvider(app.resources))
        // The params are stored before the engine is built, because the engine is handed these
        // same preferences.
        preferences.searchParams.set(params())
        val currencies = module.provideCurrencyRepository(api)
        val repository = module.provideSearchRepository(
            preferences,
            module.provideSearchEngine(api, schedulers, preferences, currencies, buildInfo)
        )
        val flags = RequestFlags(null, "form", "", "", "", "hls", "")
        // The subscription comes before startSearch so the Initial state is captured too.
        val events = repository.searchStream.test()

        repository.startSearch(SearchInitialData(params(), flags, liveSearchEnabled = false))
        // After one second of the clock, the stream has reached Progress but not yet Results.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(events.values().last() is Search.Progress)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)

        // the search request: nearby cities, the target, one room for every guest, the flags
        val create = SearchCreateRequest.parseFrom(Buffer().also { requests.first { it.url().encodedPath() == "/search/create" }.body()!!.writeTo(it) }.readByteArray())
        assertEquals(listOf(12153, 12154), create.locationsIdsList)
        assertEquals(12153, create.targetLocationId)
        assertEquals(listOf(5), create.roomsList.single().childrenList)
        assertEquals("build-marker", create.marker)
        assertEquals("booking", create.engine)
        assertEquals("form", create.flagsMap["mobile_source"])
        // Exactly one result poll is made, because its answer already had stop set.
        assertEquals(1, requests.count { it.url().encodedPath() == "/search/result" })
        // The only recorded error is for a path serveSearch never answers, and the search still
        // reaches final results.
        assertEquals("/gates/ads_filtration_dependencies", server.errors.single().url.encodedPath())

        val results = events.values().last() as Search.Results
        assertTrue(results.isFinal)
        // The stream emits exactly these three states, in this order.
        assertEquals(listOf(Search.Initial::class, Search.Progress::class, Search.Results::class), events.values().map { it::class })
        val hotels = results.hotels.associateBy { it.hotel.id }
        // the hotel with offers; its rating is ten times the score, its rank the display data's
        val withOffers = hotels.getValue(1)
        assertEquals(45, withOffers.hotel.rating)
        assertEquals(2, withOffers.hotelRank)
        assertEquals(RoomsAvailability.HAS_ROOMS, withOffers.roomsAvailability)
        // equal prices: the breakfast offer is the better one
        assertEquals(Proposal.MealType.BREAKFAST, withOffers.minPriceOffer!!.options.mealType)
        // the discount is worked out again from the median price: 100 USD is 80 EUR, for 3 nights 240
        val discounted = withOffers.offers.single { it.roomId == 2 }
        // The offer's 300 against the recomputed 240 is (300 − 240) / 240 = 25%, which replaces
        // the server's -20% and its old price of 400.
        assertEquals(25, discounted.discount!!.changePercentage)
        assertEquals(240.0, discounted.discount!!.oldPrice, 0.001)
        assertEquals(SearchResultResponse.Highlight.DISCOUNT, discounted.highlight)
        // no offers: sold out only where these guests stayed before and the important gate answered
        assertEquals(RoomsAvailability.NO_ROOMS, hotels.getValue(2).roomsAvailability)
        // Hotel 3's known guests match the search's guests, and important gate 7 reported
        // received, so the hotel is sold out.
        assertEquals(RoomsAvailability.SOLD_OUT, hotels.getValue(3).roomsAvailability)
    }

    @Test
    fun currenciesAreAskedForAgainAfterAFailedRequest() {
        val currencies = CalbelorSdkModule().provideCurrencyRepository(api)
        // The first fetch fails, and the repository answers with an empty list rather than an
        // error.
        server.fail("/currency/info", IOException("offline"))
        assertEquals(emptyList<Any>(), currencies.observeCurrencies().blockingGet())

        // serveSearch registers the currency answer among the others. The next call fetches again,
        // so the empty result was not kept.
        serveSearch()
        assertEquals(listOf("USD", "EUR"), currencies.observeCurrencies().blockingGet().map { it.code })
        // The lookup is expected to match the code regardless of case.
        assertEquals("EUR", currencies.getCurrency("eur")?.code)
    }
}
