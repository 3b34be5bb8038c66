/*
 * CalbelorApi sends each request through one Retrofit-created service. It fills in the device
 * locale, the host and token given at construction, and a comma-separated list of the response
 * parts wanted. Each raw response is then turned into app models by the mapper for that endpoint.
 * For several endpoints, an SDK appType asks for fewer parts, leaving out the badges data. In the
 * search flow, the SearchInfo returned by createSearch carries the searchId that searchDisplayData
 * and searchResult send.
 */
package com.calbelor.api

import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Currency
import com.calbelor.api.model.DeeplinkInfoResponse
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelReview
import com.calbelor.api.model.HotelSuggestion
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.PoiZone
import com.calbelor.api.model.SearchCreateRequest
import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.model.mapper.AutocompleteResponseMapper
import com.calbelor.api.model.mapper.CityMapper
import com.calbelor.api.model.mapper.CurrencyMapper
import com.calbelor.api.model.mapper.DeeplinkInfoMapper
import com.calbelor.api.model.mapper.GatesAdditionalInfoResponseMapper
import com.calbelor.api.model.mapper.HotelInfoMapper
import com.calbelor.api.model.mapper.HotelReviewsMapper
import com.calbelor.api.model.mapper.HotelSuggestionsMapper
import com.calbelor.api.model.mapper.LocationInfoMapper
import com.calbelor.api.model.mapper.PoiZonesMapper
import com.calbelor.api.model.mapper.SearchCreateResponseMapper
import com.calbelor.api.model.mapper.SearchDisplayDataResponseMapper
import com.calbelor.api.model.mapper.SearchResultResponseMapper
import com.calbelor.api.proto.Coords
import com.calbelor.api.proto.Room
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import java.util.Locale
import java.util.UUID
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Retrofit

/**
 * Wraps CalbelorService and turns each raw response into a model through its mapper. The class
 * and some members are open, so they can be overridden.
 */
open class CalbelorApi(
    retrofit: Retrofit,
    val appType: BuildInfo.AppType,
    val host: String,
    val token: String
) {
    /**
     * Created once in the constructor, so every call on this instance shares the same service.
     */
    val service: CalbelorService = retrofit.create(CalbelorService::class.java)

    /**
     * Formats check-in and check-out dates for hotelSuggestions and createSearch as a four-digit
     * year and a two-digit month and day, separated by hyphens.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Read again on every call, so a change to the default locale applies to later requests.
     * Locale.toString gives forms such as "en_US".
     */
    fun locale(): String = Locale.getDefault().toString()

    /**
     * The limit defaults to 50. The fixed string names every kind of item the autocomplete
     * response should include.
     */
    fun autocomplete(term: String, engine: String, limit: Int = 50): Single<AutocompleteResponse> =
        service.autocomplete(
            term,
            limit,
            locale(),
            "hotels,cities,airports,locations,pois,meta_search_required_items_info",
            engine
        ).map { AutocompleteResponseMapper.map(it) }

    /**
     * Each meta entry is mapped together with the whole rates map, so every currency can look up
     * its own rate. An empty metaList yields an empty list.
     */
    fun currencyList(): Single<List<Currency>> = service.currencyInfo(locale(), "meta")
        .map { info ->
            info.metaList.map { currencyMeta ->
                CurrencyMapper.map(currencyMeta, info.ratesMap)
            }
        }

    /**
     * When widgetPayload is null, both of its query values are sent as null. The coordinates are
     * narrowed from Double to Float. Each city is marked true when its id appears in the
     * response's required-items id list, and that lookup is a linear scan for each location.
     */
    fun nearbyCities(
        coordinates: Coordinates,
        widgetPayload: Pair<Int, String>? = null,
        engine: String
    ): Single<List<City>> = service.locationNearest(
        locale(),
        widgetPayload?.first,
        widgetPayload?.second,
        coordinates.latitude.toFloat(),
        coordinates.longitude.toFloat(),
        engine
    ).map { response ->
        response.locationsList.map { location ->
            CityMapper.map(location, response.metaSearchRequiredItemsInfo.locationsIdsList.contains(location.id))
        }
    }

    /**
     * If the mapped list is empty, first() throws NoSuchElementException, which reaches the
     * subscriber as an error of the Single.
     */
    fun cityInfo(cityId: Int, engine: String): Single<City> =
        cities(listOf(cityId), engine).map { it.first() }

    /**
     * Uses the same endpoint as locationInfo, but passes false instead of true as its fifth
     * argument and asks only for locations.
     */
    fun cities(cityIds: List<Int>, engine: String): Single<List<City>> = service.locationInfo(
        null,
        null,
        cityIds,
        null,
        false,
        true,
        locale(),
        "locations",
        engine
    ).map {
        // The result follows the iteration order of the response map's values, which need not
        // match the order of cityIds.
        it.locationsMap.values.map { location ->
            CityMapper.map(location)
        }
    }

    /**
     * The SDK build drops badges from the requested parts; every other part is the same.
     */
    fun locationInfo(cityIds: List<Int>, engine: String): Single<LocationInfoResponse> = service.locationInfo(
        null,
        null,
        cityIds,
        null,
        true,
        true,
        locale(),
        if (appType == BuildInfo.AppType.SDK) {
            "locations,pois,districts,hotels,trustyou,hotels_known_guests,hotels_amenities,hotels_room_photos"
        } else {
            "locations,pois,districts,hotels,trustyou,hotels_known_guests,hotels_amenities,hotels_room_photos,badges"
        },
        engine
    ).map { LocationInfoMapper.map(it) }

    /**
     * Open, so a subclass can replace how the click deeplink is fetched. Its searchId identifies
     * an earlier search.
     */
    open fun deeplinkInfo(searchId: String, hotelId: Int, proposalId: Int, gateId: Int): Single<DeeplinkInfoResponse> =
        service.searchClick(
            searchId,
            hotelId,
            proposalId,
            gateId,
            "deeplink,price,gate_name,official_website,webviewjs"
        ).map { DeeplinkInfoMapper.map(it) }

    /**
     * The hotel id is wrapped in a one-element list, and the fourth argument is always true. The
     * SDK build leaves badges out of the requested parts.
     */
    fun hotelInfo(hotelId: Int, withFullInfo: Boolean = true, withPhotos: Boolean = true): Single<Hotel> =
        service.hotelInfo(
            listOf(hotelId),
            withFullInfo,
            withPhotos,
            true,
            locale(),
            if (appType == BuildInfo.AppType.SDK) {
                "hotels,trustyou,districts,pois,locations,hotels_amenities,poi_scores"
            } else {
                "hotels,trustyou,districts,pois,locations,hotels_amenities,badges,poi_scores"
            }
        ).map { HotelInfoMapper.map(it) }

    /**
     * Both dates go out as strings formatted with dateFormatter.
     */
    fun hotelSuggestions(
        hotelId: Int,
        checkIn: LocalDate,
        checkOut: LocalDate,
        guests: Int,
        currency: String
    ): Single<List<HotelSuggestion>> = service.hotelSuggests(
        hotelId,
        checkIn.format(dateFormatter),
        checkOut.format(dateFormatter),
        guests,
        currency
    ).map { HotelSuggestionsMapper.map(it) }

    /**
     * offset with limit pages through reviews. The offset starts at 0. source is the search's
     * engine.
     */
    open fun hotelReviews(
        hotelId: Int,
        searchId: String?,
        source: String?,
        limit: Int,
        offset: Int = 0
    ): Single<List<HotelReview>> = service.hotelReviews(
        hotelId,
        limit,
        offset,
        true,
        locale(),
        searchId,
        "reviews,gates",
        source
    ).map { HotelReviewsMapper.map(it) }

    /**
     * Each call makes a new random UUID, so two calls with the same request still send different
     * protobuf messages. A null target location or hotel id is sent as 0, and the result chunk
     * size is fixed at 0. searchMode goes into the request as its engine and is also handed to the
     * mapper.
     */
    fun createSearch(searchCreateRequest: SearchCreateRequest): Single<SearchInfo> = service.createSearch(
        com.calbelor.api.proto.SearchCreateRequest.newBuilder()
            .addAllHotelsIds(searchCreateRequest.hotelIds)
            .addAllLocationsIds(searchCreateRequest.locationIds)
            .setCheckIn(searchCreateRequest.checkIn.format(dateFormatter))
            .setCheckOut(searchCreateRequest.checkOut.format(dateFormatter))
            .setCurrency(searchCreateRequest.currency)
            .setMarker(searchCreateRequest.marker)
            .setHost(host)
            .setMobileToken(token)
            .setUuid(UUID.randomUUID().toString())
            .setAllowEn(true)
            .addAllRooms(searchCreateRequest.rooms.map { room ->
                Room.newBuilder().setAdults(room.adultsCount)
                    .addAllChildren(room.kids.map { kid -> kid.age })
                    .build()
            })
            .setEngine(searchCreateRequest.searchMode.engine)
            .putAllFlags(searchCreateRequest.flags)
            .setResultChunkSize(0)
            .setLocale(locale())
            .setTargetLocationId(searchCreateRequest.targetLocationId ?: 0)
            .setTargetHotelId(searchCreateRequest.targetHotelId ?: 0)
            .setCoords(searchCreateRequest.location.toProto())
            .build()
    ).map { SearchCreateResponseMapper.map(it, searchCreateRequest.searchMode) }

    /**
     * The second argument is always false. The SDK build asks only for hotels_rank and skips
     * badges_info.
     */
    fun searchDisplayData(searchInfo: SearchInfo): Single<SearchDisplayData> = service.searchDisplayData(
        searchInfo.searchId,
        false,
        if (appType == BuildInfo.AppType.SDK) "hotels_rank" else "badges_info,hotels_rank"
    ).map { SearchDisplayDataResponseMapper.map(it) }

    /**
     * receivedGateIds is passed straight to the service. The mapper also gets the searchInfo, so
     * its result can be tied back to that search.
     */
    fun searchResult(searchInfo: SearchInfo, receivedGateIds: List<Int>): Single<SearchResultResponse> =
        service.searchResult(
            searchInfo.searchId,
            receivedGateIds,
            "gates,stop,hotels,hotels_discounts,hotels_highlights"
        ).map { SearchResultResponseMapper.map(it, searchInfo) }

    /**
     * Unlike most calls here, this one sends no locale and no parameters.
     */
    fun gatesAdditionalInfo(): Single<List<GateAdditionalInfo>> = service.gatesAdsFiltrationDependencies()
        .map { GatesAdditionalInfoResponseMapper.map(it) }

    /**
     * Latitude and longitude are narrowed to Float before sending, the same way nearbyCities
     * narrows them.
     */
    fun poiZones(latitude: Double, longitude: Double): Single<List<PoiZone>> = service
        .poiZones(latitude.toFloat(), longitude.toFloat(), locale()).map { PoiZonesMapper.map(it) }

    /**
     * A member extension, so it can only be called with this CalbelorApi in scope. It narrows both
     * coordinates to Float for the protobuf Coords message.
     */
    fun Coordinates.toProto(): Coords = Coords.newBuilder()
        .setLat(latitude.toFloat())
        .setLon(longitude.toFloat())
        .build()
}
