/*
 * Runs a hotel search against the Calbelor API and turns it into a stream of progress and result
 * snapshots. newSearch first looks up nearby cities and creates the search from them. It then fans
 * out cached requests for display data, location info, seasons, suggestions and gate info, while
 * polling results every second until a response carries the stop flag. Each poll is added to a
 * list that feeds Search.Progress values, and that list is combined with the other requests
 * through mapToResults into Search.Results. Discounts are recomputed locally from currency
 * conversion only once the search has stopped.
 */
package com.calbelor.sdk.engine

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.City
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchCreateRequest
import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.model.Season
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.kotlin.getRoomAvailability
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.isBetween
import com.ixdelia.utils.kotlin.startWithDefault
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Keeps no state between searches: each newSearch call builds a fresh set of requests and its own
 * list of received responses, so concurrent searches share no polling data.
 */
class SearchEngine(
    val calbelorApi: CalbelorApi,
    val rxSchedulers: RxSchedulers,
    val searchPreferences: SearchPreferences,
    val currencyRepository: CurrencyRepository,
    val buildInfo: BuildInfo
) {

    /**
     * Returns a cold stream: no API call is made until it is subscribed, and the requests run on
     * the io scheduler.
     */
    fun newSearch(searchInitialData: SearchInitialData): Observable<Search> {
        // cache() makes the nearby-cities call run once even though both createSearch and
        // requestLocationInfo subscribe to it. The other requests are cached for the same reason,
        // since several chains below read them.
        val nearbyCities = nearbyCities(
            searchParams = searchInitialData.searchParams
        ).subscribeOn(rxSchedulers.io())
            .cache()

        val searchInfo = createSearch(
            searchParams = searchInitialData.searchParams,
            requestFlags = searchInitialData.requestFlags,
            nearbyCities = nearbyCities
        )
            .subscribeOn(rxSchedulers.io())
            .cache()

        val searchDisplayData = requestDisplayData(
            searchInfoRequest = searchInfo
        )
            .subscribeOn(rxSchedulers.io())
            .cache()

        val locationInfoRequest = requestLocationInfo(
            searchInfoRequest = searchInfo,
            nearbyCitiesRequest = nearbyCities
        )
            .subscribeOn(rxSchedulers.io())
            .cache()

        val seasonsRequest = prepareSeasonsInfo(
            locationInfoRequest = locationInfoRequest,
            searchParams = searchInitialData.searchParams
        )
            .subscribeOn(rxSchedulers.io())
            .cache()

        val suggestionRequest = suggestionsList(
            searchParams = searchInitialData.searchParams
        )
            .subscribeOn(rxSchedulers.io())
            .cache()

        // Not cached, because its only subscriber is the results combination.
        val additionalInfoRequest = requestGatesAdditionalInfo()
            .subscribeOn(rxSchedulers.io())

        // Shared between polls and the emitted values. Each poll reads it to build the list of
        // gates already received, and every emission hands on a snapshot copy of this growing list.
        val receivedResults = ArrayList<SearchResultResponse>()

        // Polls the search results until the last response carries the stop flag. Shared, so
        // progress and results read the same polls.
        val searchResults = searchInfo
            .flatMapObservable { searchInfo ->
                Observable.timer(
                    /* delay = */ 1000L,
                    /* unit = */ TimeUnit.MILLISECONDS,
                    /* scheduler = */ rxSchedulers.io()
                ).flatMapSingle {
                    // The list passed here is the live one, so each call sees every response
                    // stored by earlier polls.
                    searchResults(searchInfo, receivedResults).subscribeOn(rxSchedulers.io())
                }.repeatUntil { receivedResults.lastOrNull()?.stopFlag == true }
                    .startWith(emptyList<SearchResultResponse>())
                    .map {
                        // The response is stored here before the one-shot timer chain completes,
                        // so the repeatUntil check above sees it. A stop flag ends polling;
                        // otherwise another one-second wait starts.
                        receivedResults.add(it)
                        receivedResults.toList()
                    }
            }
            .share()

        // Emits one Progress per poll snapshot, and a gate counts as done once any response so far
        // has marked it received. Example: with gates 3 and 7, where only the second response
        // reports gate 7 received, every snapshot from that poll on yields {3=false, 7=true}.
        val progress = searchInfo
            .flatMapObservable { searchInfo ->
                searchResults.map<Search> { results ->
                    Search.Progress(
                        initialData = searchInitialData,
                        searchInfo = searchInfo,
                        gatesStatusMap = searchInfo.gates
                            .associate {
                                it.id to isGateCompleted(results = results, gateId = it.id)
                            }
                    )
                }
            }

        // combineLatest emits nothing until all seven sources have emitted once, then re-emits for
        // each poll snapshot that passes the filter. With live search off, only the snapshot whose
        // last response has the stop flag passes, so results appear once. The location info is
        // destructured into hotels and POIs per city.
        val results = Observables.combineLatest(
            source1 = searchInfo.toObservable(),
            source2 = searchDisplayData.toObservable(),
            source3 = locationInfoRequest.toObservable(),
            source4 = seasonsRequest.toObservable(),
            source5 = searchResults.filter { searchInitialData.liveSearchEnabled || it.last().stopFlag },
            source6 = suggestionRequest.toObservable(),
            source7 = additionalInfoRequest.toObservable()
        ) { info, displayData, (hotelsByCity, poisIndex), seasons, offerResults, suggestions, gateInfo ->
            mapToResults(
                searchInitialData = searchInitialData,
                info = info,
                displayData = displayData,
                hotelsByCity = hotelsByCity,
                poisByCity = poisIndex,
                seasonsByCity = seasons,
                results = offerResults,
                suggestions = suggestions,
                gatesInfo = gateInfo
            )
        }

        // Results are paired with a 4-second timer, so no Search.Results value comes out before it
        // fires. Because the timer emits only once, each later results value passes straight
        // through. The results chain is subscribed only after the currency stream emits.
        return currencyRepository.observeCurrencies()
            .flatMapObservable {
                Observables.combineLatest<Search.Results, Long, Search>(
                    /* source1 = */ results,
                    /* source2 = */ Observable.timer(
                        /* delay = */ 4000L,
                        /* unit = */ TimeUnit.MILLISECONDS,
                        /* scheduler = */ rxSchedulers.io()
                    )
                ) { results, _ ->
                    results
                }.startWithDefault(progress)
            }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Chained on the created search, so this call starts only after createSearch succeeds and
     * fails along with it.
     */
    fun requestDisplayData(
        searchInfoRequest: Single<SearchInfo>
    ): Single<SearchDisplayData> {
        return searchInfoRequest.flatMap {
            calbelorApi.searchDisplayData(searchInfo = it)
        }.subscribeOn(rxSchedulers.io())
    }

    /**
     * Waits for both the created search and the nearby cities. The engine comes from the search
     * mode carried by the created search, which can differ from the build's mode that nearbyCities
     * uses.
     */
    fun requestLocationInfo(
        searchInfoRequest: Single<SearchInfo>,
        nearbyCitiesRequest: Single<List<City>>
    ): Single<LocationInfoResponse> {
        return searchInfoRequest.flatMap { searchInfo ->
            nearbyCitiesRequest.flatMap { cities ->
                calbelorApi.locationInfo(
                    cityIds = cities.map { it.id },
                    engine = searchInfo.searchMode.engine,
                )
            }
        }
    }

    /**
     * For each city with hotels, keeps only the seasons that meet three conditions: the category
     * is supported, the city has at least one POI of the mapped category, and the period covers
     * the check-in date. A city missing from the POI map therefore loses all its seasons, and
     * cities absent from the hotels map get no key.
     */
    fun prepareSeasonsInfo(
        locationInfoRequest: Single<LocationInfoResponse>,
        searchParams: SearchParams
    ): Single<Map<City, List<Season>>> {
        return locationInfoRequest
            .map { (hotelsByCity, poisByCity) ->
                hotelsByCity.entries
                    .associateBy(
                        { it.key },
                        { entry ->
                            entry.key.seasons.filter { season ->
                                season.category in Season.Category.SUPPORTED_CATEGORIES
                                        && poisByCity[entry.key]?.any {
                                    it.category == Season.Category.SEASON_TO_POIS[season.category]
                                } == true
                                        && searchParams.calendarData.checkIn.isBetween(
                                    season.startDate,
                                    season.endDate
                                )
                            }
                        }
                    )
            }
    }

    /**
     * A gate missing from a response counts as not received there, so the result is true only if
     * some response marks it received. An empty list gives false.
     */
    fun isGateCompleted(results: List<SearchResultResponse>, gateId: Int): Boolean {
        return results.any { searchResultsResponse ->
            searchResultsResponse.gates[gateId]?.let { it.received } ?: false
        }
    }

    fun searchResults(
        info: SearchInfo,
        results: List<SearchResultResponse>
    ): Single<SearchResultResponse> {
        // Collects every gate key seen in any earlier response, whether or not it was marked
        // received, with duplicates removed. On the first poll the list is empty.
        val receivedGates = results.flatMap { it.gates.keys }.distinct()
        return calbelorApi.searchResult(
            /* searchInfo = */ info,
            /* receivedGates = */ receivedGates
        )
    }

    /**
     * A failing call becomes an empty map, so the results combination still emits without gate
     * details. If two entries share a gateId, the later one wins.
     */
    fun requestGatesAdditionalInfo(): Single<Map<Int, GateAdditionalInfo>> {
        return calbelorApi.gatesAdditionalInfo()
            .onErrorReturnItem(emptyList())
            .map { list -> list.associateBy { it.gateId } }
    }

    /**
     * Only a hotel destination fetches suggestions, which are reduced to their ids. Any other
     * destination answers at once with an empty list, so the results combination is not held back.
     */
    fun suggestionsList(searchParams: SearchParams): Single<List<Int>> {
        return when (val destinationData = searchParams.destinationData) {
            is DestinationData.Hotel -> {
                calbelorApi.hotelSuggestions(
                    hotelId = destinationData.hotelId,
                    checkIn = searchParams.calendarData.checkIn,
                    checkOut = searchParams.calendarData.checkOut,
                    guests = searchParams.guestsData.adults,
                    currency = searchParams.additionalData.currency
                ).map { list -> list.map { it.id } }
            }
            else -> Single.just(emptyList())
        }
    }

    /**
     * Reads the stop flag and the price deviation factor from the last response, so the results
     * list must not be empty.
     */
    fun mapToResults(
        searchInitialData: SearchInitialData,
        info: SearchInfo,
        displayData: SearchDisplayData,
        hotelsByCity: Map<City, List<Hotel>>,
        poisByCity: Map<City, List<Poi>>,
        seasonsByCity: Map<City, List<Season>>,
        results: List<SearchResultResponse>,
        suggestions: List<Int>,
        gatesInfo: Map<Int, GateAdditionalInfo>
    ): Search.Results {
        val stopFlag = results.last().stopFlag
        val priceDeviationFactor = results.last().priceDeviationFactor
        val gates = info.gates
        // Only a finished important gate lets availability mark a hotel as sold out.
        val importantGateCompleted = gates.any { it.isImportant && isGateCompleted(results, it.id) }

        // A hotel's proposals are gathered from every response in poll order. Once the search has
        // stopped, all of them take discount and highlight data from the last response.
        val godHotels = hotelsByCity.values.flatten().map { hotel ->
            val proposals = results.flatMap { response ->
                response.proposalsByHotel[hotel.id]
                    ?.plusLastResponseData(stopFlag, hotel, results.last())
                    ?: emptyList()
            }
            // Availability is computed only after the stop flag; until then every hotel reports
            // LOADING.
            val hotelAvailability = if (stopFlag) {
                hotel.getRoomAvailability(
                    offers = proposals,
                    searchParams = searchInitialData.searchParams,
                    canBeSoldOut = importantGateCompleted
                )
            } else {
                RoomsAvailability.LOADING
            }
            // Display-data badges replace the hotel's own only when present and non-empty. The
            // rank stays null for hotels that the display data does not rank.
            val badges = displayData.badges.badgesByHotel[hotel.id]?.takeIf { it.isNotEmpty() } ?: hotel.badges
            val ranking = displayData.rankByHotel[hotel.id]
            GodHotel(
                hotel = hotel,
                offers = proposals,
                badges = badges,
                hotelRank = ranking,
                roomsAvailability = hotelAvailability
            )
        }
        return Search.Results(
            initialData = searchInitialData,
            searchInfo = info,
            hotels = godHotels,
            suggestions = suggestions,
            vibeBadges = displayData.badges.vibeBadges,
            poisInCities = poisByCity,
            seasonsInCities = seasonsByCity,
            gatesInfoMap = gatesInfo,
            gatesStatusMap = gates.associate {
                // Same per-gate status as in the progress values, taken from the full response
                // list.
                it.id to isGateCompleted(results = results, gateId = it.id)
            },
            priceDeviationFactor = priceDeviationFactor,
            stopFlag = stopFlag
        )
    }

    /**
     * Before the stop flag the list is returned unchanged. After it, each proposal's discount and
     * highlight are looked up in the given response by hotel id, gate id and room id. A proposal
     * with no entry there ends up with null for both.
     */
    fun List<Proposal>.plusLastResponseData(
        stopFlag: Boolean,
        hotel: Hotel,
        response: SearchResultResponse
    ): List<Proposal> {
        return if (stopFlag) {
            // The server's entry only decides whether a discount applies, by having a non-zero
            // change percentage; the values themselves come from calculateDiscount.
            map { proposal ->
                proposal.copy(
                    discount = response.discountsByHotel[hotel.id]
                        ?.get(proposal.gate.id)
                        ?.get(proposal.roomId)
                        ?.takeIf { it.changePercentage != 0 }
                        ?.let { calculateDiscount(proposal, hotel, response) },
                    highlight = response.highlightsByHotel[hotel.id]
                        ?.get(proposal.gate.id)
                        ?.get(proposal.roomId)
                )
            }
        } else {
            this
        }
    }

    /**
     * Rebuilds the old price from the hotel's median minimum price, converted from USD, then
     * multiplies it by the nights and the response's price deviation factor. Example: a median of
     * 100 USD at rate 1, 3 nights and factor 1.0 gives 300, so a proposal priced 240 gets (240 /
     * 300 - 1) * 100 = -20 percent.
     */
    fun calculateDiscount(
        proposal: Proposal,
        hotel: Hotel,
        response: SearchResultResponse
    ): SearchResultResponse.Discount? {
        // Target currency and night count come from the stored search preferences, not from the
        // search's own parameters. The method returns null when either currency is unknown to the
        // repository.
        val params = searchPreferences.searchParams.get()
        val comparablePrice = currencyRepository.convertPrice(
            price = hotel.medianMinPrice,
            fromCurrency = currencyRepository.getCurrency(
                code = "USD"
            ) ?: return null,
            toCurrency = currencyRepository.getCurrency(
                code = params.additionalData.currency
            ) ?: return null
        ) * params.calendarData.nightsCount * response.priceDeviationFactor
        return SearchResultResponse.Discount(
            changePercentage = ((proposal.price / comparablePrice - 1.0) * 100.0)
                .roundToInt(),
            oldPrice = comparablePrice
        )
    }

    /**
     * Sets at most one of the target location and target hotel ids, depending on the destination
     * type. A marker from the request flags takes precedence over the build's default.
     */
    fun createSearch(
        searchParams: SearchParams,
        requestFlags: RequestFlags,
        nearbyCities: Single<List<City>>
    ): Single<SearchInfo> {
        // The search is created only after nearby cities arrive. Their ids become the location
        // ids, and they decide whether meta mode is forced.
        return nearbyCities.flatMap { nearbyCities ->
            calbelorApi.createSearch(
                searchCreateRequest = SearchCreateRequest(
                    searchMode = buildInfo.hotelsSearchMode.switchToMetaIfRequired(
                        searchParams = searchParams,
                        cities = nearbyCities
                    ),
                    locationIds = nearbyCities.map { it.id },
                    targetLocationId = (searchParams.destinationData as? DestinationData.City)?.cityId,
                    targetHotelId = (searchParams.destinationData as? DestinationData.Hotel)?.hotelId,
                    location = searchParams.destinationData.location,
                    hotelIds = emptyList(),
                    checkIn = searchParams.calendarData.checkIn,
                    checkOut = searchParams.calendarData.checkOut,
                    rooms = toRooms(
                        adults = searchParams.guestsData.adults,
                        kids = searchParams.guestsData.kids
                    ),
                    currency = searchParams.additionalData.currency,
                    marker = requestFlags.marker ?: buildInfo.marker,
                    flags = requestFlags.toMap()
                )
            )
        }
    }

    // Meta search is used when the destination or every nearby city requires it
    fun BuildInfo.HotelsSearchMode.switchToMetaIfRequired(
        searchParams: SearchParams,
        cities: List<City>
    ): BuildInfo.HotelsSearchMode {
        return when (this) {
            BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE -> {
                // all() is true for an empty list, so when no nearby cities come back a
                // booking-exclusive search switches to META.
                if (searchParams.destinationData.metaSearchRequired ||
                    cities.all { it.metaSearchRequired }
                ) {
                    BuildInfo.HotelsSearchMode.META
                } else {
                    BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE
                }
            }
            // META never switches back.
            BuildInfo.HotelsSearchMode.META -> BuildInfo.HotelsSearchMode.META
        }
    }

    /**
     * For hotel and city destinations, the widget payload pairs the destination's id with its type
     * tag; for other destinations it is null. The engine comes from the build's configured mode.
     */
    fun nearbyCities(searchParams: SearchParams): Single<List<City>> {
        return calbelorApi.nearbyCities(
            coordinates = searchParams.destinationData.location,
            widgetPayload = when (searchParams.destinationData) {
                is DestinationData.Hotel -> {
                    searchParams.destinationData.hotelId to "hotel"
                }
                is DestinationData.City -> {
                    searchParams.destinationData.cityId to "location"
                }
                else -> null
            },
            engine = buildInfo.hotelsSearchMode.engine
        )
    }

    /**
     * Always builds exactly one room holding all the adults. Null kids give an empty kid list, and
     * otherwise each age becomes one Kid.
     */
    fun toRooms(adults: Int, kids: List<Int>?): List<SearchCreateRequest.Room> {
        return listOf(
            SearchCreateRequest.Room(
                adultsCount = adults,
                kids = kids?.map {
                    SearchCreateRequest.Kid(age = it)
                } ?: emptyList()
            )
        )
    }

    companion object
}
