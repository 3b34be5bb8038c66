/*
 * Checks that CalbelorApi turns protobuf answers from FakeHotelApi into the app's models, and that
 * failed calls reach the error handler as typed ApiRequestError values. Each test sets the answer
 * for a path, makes the call, and either blocks on the result or inspects the errors of a test
 * observer. JUnit makes a new instance for each test, so every test starts with an empty fake.
 */
package com.calbelor.api

import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.api.model.Hotel.RentalsType
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse.Highlight
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.mapper.AccountSettingsMapper
import com.calbelor.api.proto.Amenity
import com.calbelor.api.proto.Coords
import com.calbelor.api.proto.CurrencyInfoResponse
import com.calbelor.api.proto.District
import com.calbelor.api.proto.Hotel
import com.calbelor.api.proto.Location
import com.calbelor.api.proto.LocationInfoResponse
import com.calbelor.api.proto.Poi
import com.calbelor.api.proto.Proposal as ProtoProposal
import com.calbelor.api.proto.SearchResultResponse
import com.calbelor.api.proto.Trustyou
import com.google.protobuf.StringValue
import com.ixdelia.utils.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalTime
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class HotelApiTest {

    private val server = FakeHotelApi()
    private val api = server.api

    private fun coords(lat: Float, lon: Float) = Coords.newBuilder().setLat(lat).setLon(lon).build()

    @Test
    fun failedRequestsReachTheHandlerAsApiErrorsOfTheirKind() {
        // Every case answers the same path differently: 401 and 503 are HTTP failures, a single
        // byte that does not parse as the response gives CONVERSION, and a thrown IOException
        // gives NETWORK.
        val kinds = listOf(
            { server.answer("/currency/info", 401, ByteArray(0)) } to ApiRequestError.Kind.HTTP_UNAUTHORIZED,
            { server.answer("/currency/info", 503, ByteArray(0)) } to ApiRequestError.Kind.HTTP_GENERAL,
            { server.answer("/currency/info", 200, byteArrayOf(0x0f)) } to ApiRequestError.Kind.CONVERSION,
            { server.fail("/currency/info", IOException("offline")) } to ApiRequestError.Kind.NETWORK,
        )
        for ((serve, kind) in kinds) {
            serve()
            // single() also checks that each failed call produces exactly one error; the url keeps
            // its query in the order the service builds it.
            val error = api.service.currencyInfo("en_US", "meta").test().errors().single() as ApiRequestError
            assertEquals(kind, error.kind)
            assertEquals("https://api.test/currency/info?locale=en_US&fields=meta", error.url.toString())
        }
        // Only the HTTP kinds carry a status code; the conversion failure arrived with a 200 and
        // still has none, and there is one entry per failed call.
        assertEquals(listOf(401, 503, null, null), server.errors.map { it.code })

        // a good answer maps every currency against the same rates
        server.answer("/currency/info", CurrencyInfoResponse.newBuilder()
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("EUR").setSign("€"))
            .putRates("EUR", 1.25).build())
        // The rate for each currency is looked up in the rates map by its code, so EUR gets 1.25.
        assertEquals(1.25, api.currencyList().blockingGet().single().rate, 0.0)
    }

    @Test
    fun locationInfoGroupsTheHotelsByCityWithTheirKnownParts() {
        val poi = Poi.newBuilder().setId(10).setName("Metro").setCategory("metro_station").setLocation(coords(1f, 2f)).build()
        // The same builder makes all three hotels, so hotel 3 keeps the locationId 200 and
        // isRentals set for hotel 2; that is why Lyon holds both 2 and 3.
        val hotel = Hotel.newBuilder()
            .setId(1).setName("One").setLocationId(100).setLocation(coords(1f, 1f))
            .setRating(4.56f).setYearOpened(0).setYearRenovated(2010).setPriceGroup(5).setCheckOut("12:00")
            .setHasRentals(true).setPropertyType(Hotel.PropertyType.RESORT)
            .putPoisDistances(10, 300).putPoisDistances(11, 500).putNearestPoiByCategory("metro_station", 10)
            .addDistrictsIds(5).addDistrictsIds(6).addAmenities(1)
            .setAmenitiesv2(Hotel.AmenitiesV2.newBuilder().putCategories("room", Hotel.AmenitiesV2.Category.newBuilder()
                .addValues(Hotel.AmenitiesV2.Value.newBuilder().setName("Wi-Fi").setSlug("wifi")).build()))
        val trustYou = Trustyou.newBuilder()
            .addGoodToKnow(Trustyou.GoodToKnow.newBuilder().setRatio("Good").setText("Quiet"))
            .putLanguageSplit("en", Trustyou.LanguageSplit.newBuilder().setPercentage(40).build())
            .build()
        // Hotel 1 refers to pois 10 and 11 and districts 5 and 6, but only poi 10 and district 5
        // are sent.
        server.answer("/location/info", LocationInfoResponse.newBuilder()
            .putLocations(100, Location.newBuilder().setId(100).setName("Paris").build())
            .putLocations(200, Location.newBuilder().setId(200).setName("Lyon").build())
            .putHotels(1, hotel.build())
            .putHotels(2, hotel.setId(2).setLocationId(200).setIsRentals(true).build())
            .putHotels(3, hotel.setId(3).build())
            .putPois(10, poi)
            .putDistricts(5, District.newBuilder().setId(5).setName("Center").build())
            .putHotelsAmenities(1, Amenity.newBuilder().setSlug("parking").build())
            .putTrustyou(1, trustYou)
            .build())

        val (hotelsByCity, poisByCity) = api.locationInfo(listOf(100, 200), "meta").blockingGet()

        assertEquals(mapOf("Paris" to listOf(1), "Lyon" to listOf(2, 3)), hotelsByCity.entries.associate { (city, hotels) -> city.name to hotels.map { it.id } })
        assertEquals(listOf(10), poisByCity.values.flatten().distinct().map { it.id })
        val one = hotelsByCity.values.flatten().first { it.id == 1 }
        // The float rating 4.56 comes back as the integer 45.
        assertEquals(45, one.rating)
        // A year of 0 counts as unset, while 2010 is kept; priceGroup 5 also comes back null, and
        // the unset checkIn stays null.
        assertNull(one.yearOpened)
        assertEquals(2010, one.yearRenovated)
        assertNull(one.priceGroup)
        assertNull(one.checkIn)
        // The "12:00" string is parsed into a LocalTime.
        assertEquals(LocalTime.of(12, 0), one.checkOut)
        // hasRentals true with isRentals false gives MIXED; hotel 2, with isRentals also true,
        // gives RENTALS below.
        assertEquals(RentalsType.MIXED, one.rentalsType)
        // A proto RESORT maps to HOTEL in the simple type and keeps RESORT in the extended one.
        assertEquals(PropertyType.Simple.HOTEL, one.propertyType)
        assertEquals(PropertyType.Extended.RESORT, one.extendedPropertyType)
        // unknown pois and districts are left out; the nearest poi keeps its distance
        assertEquals(listOf("Metro"), one.pois.map { it.name })
        assertEquals(listOf("Center"), one.districts.map { it.name })
        assertEquals(300, one.nearestPoisByCategory.getValue("metro_station").second)
        // amenitiesShort is filled from the hotelsAmenities map, and amenitiesV2 from the hotel's
        // "room" category.
        assertEquals(listOf("parking"), one.amenitiesShort.map { it.slug })
        assertEquals(listOf("wifi"), one.amenitiesV2.roomAmenities.map { it.slug })
        // The ratio string "Good" maps to the GOOD enum value.
        assertEquals(TrustYou.GoodToKnow.RatioType.GOOD, one.trustYou!!.goodToKnow.single().ratioType)
        assertEquals(40, one.trustYou!!.languageSplit.single().percentage)
        assertEquals(RentalsType.RENTALS, hotelsByCity.values.flatten().first { it.id == 2 }.rentalsType)
    }

    @Test
    fun searchResultsBecomeProposalsWithTheirGateDiscountAndHighlight() {
        val gate = SearchInfo.Gate(7, "Gate", 0, isImportant = true, showToUser = true)
        // The search knows only gate 7; gate 8 is sent as received without being known.
        val info = SearchInfo("sid", listOf(gate), BuildInfo.HotelsSearchMode.META, 0, mapOf(), 0)
        // Builds the same response each time, changing only the highlight string, for room 3 at
        // gate 7 of hotel 1.
        fun results(highlight: String) = SearchResultResponse.newBuilder()
            .putGates(7, SearchResultResponse.Gate.newBuilder().setName("Gate").setReceived(true).build())
            .putHotels(1, SearchResultResponse.HotelProposals.newBuilder().addProposals(ProtoProposal.newBuilder()
                .setRoomId(3).setGateId(7).setPrice(99.0).setRoomTypeId(4).setRoomTypeName("Double")
                .setOptions(ProtoProposal.Options.newBuilder().setMealType("half_board").setBedType("sofa"))).build())
            .putHotelsDiscounts(1, SearchResultResponse.Discount.newBuilder().putGatesRooms(7, SearchResultResponse.DiscountsByRoom.newBuilder()
                .putDiscounts(3, SearchResultResponse.RoomDiscount.newBuilder().setChangePercentage(-10).setOldPrice(110.0).build()).build()).build())
            .putHotelsHighlights(1, SearchResultResponse.Highlights.newBuilder().putGates(7, SearchResultResponse.HighlightsByRoom.newBuilder()
                .putRoom(3, highlight).build()).build())
            .build()
        server.answer("/search/result", results("mobile"))

        val response = api.searchResult(info, listOf(7, 8)).blockingGet()

        // The received gate ids go out as a repeated query parameter, with one value per id.
        assertEquals(listOf("7", "8"), server.requests.last().url().queryParameterValues("received_gates_ids"))
        val proposal = response.proposalsByHotel.getValue(1).single()
        // The proposal carries the Gate from SearchInfo, found by its gateId 7, not a gate built
        // from the response.
        assertEquals(gate, proposal.gate)
        assertEquals(Proposal.MealType.HALF_BOARD, proposal.options.mealType)
        // The unknown bed type "sofa" becomes UNKNOWN rather than failing, unlike an unknown
        // highlight below.
        assertEquals(Proposal.BedType.UNKNOWN, proposal.options.bedType)
        assertEquals(4, proposal.roomType!!.id)
        // The discount is found by hotel 1, then gate 7, then room 3, which is the proposal's
        // roomId.
        assertEquals(-10, proposal.discount!!.changePercentage)
        assertEquals(Highlight.MOBILE, proposal.highlight)
        assertEquals(true, response.gates.getValue(7).received)

        // a highlight the app doesn't know fails the whole response
        server.answer("/search/result", results("gift"))
        // The call fails with IllegalArgumentException even with no received gates.
        api.searchResult(info, listOf()).test().assertError(IllegalArgumentException::class.java)
    }

    @Test
    fun accountSettingsLeaveUnsetValuesNull() {
        // A message with nothing set maps to AccountSettings with its default values.
        assertEquals(AccountSettings(), AccountSettingsMapper.map(com.calbelor.api.proto.AccountSettings.getDefaultInstance()))
        val proto = com.calbelor.api.proto.AccountSettings.newBuilder()
            .setCurrency(StringValue.of("EUR"))
            .setDisplayPricesMode(StringValue.of("per_night"))
            .setUnitSystem(StringValue.of("furlongs"))
            .build()
        // The unit system "furlongs" is unknown, so it stays unset, while the known currency and
        // prices mode are kept.
        assertEquals(AccountSettings(currency = "EUR", displayPricesMode = DisplayPricesMode.PER_NIGHT), AccountSettingsMapper.map(proto))
    }
}
