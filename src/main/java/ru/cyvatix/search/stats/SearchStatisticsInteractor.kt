/*
 * Gathers search metrics into the shared stats object that searchStatistics holds, then sends
 * search events once a search ends. sendSearchFinishedEvent runs prepareStatsData on the IO
 * scheduler, which reads the repositories, device data, ad state and preferences. Back on the main
 * thread it sends a simple or multicity search event, plus a success event for finished searches.
 * The setter methods write the referring screen, the direction referrer and network error details
 * into that same searchStatsData object, next to the values prepareStatsData fills. resetData
 * clears both the stats data and the persisted results data.
 */
package ru.cyvatix.search.stats

import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.core.ads.api.entity.Emplacement
import ru.cyvatix.core.ads.model.AdvertisementState
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.proposal.comparator.ProposalPriceComparator
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.SearchEvent
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.StringUtils
import timber.log.Timber

class SearchStatisticsInteractor(
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val preferences: SharedPreferences,
    private val searchStatistics: SearchStatistics,
    private val searchDataRepository: SearchDataRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val resultsPersistentData: ResultsStatsPersistentData,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val advertTicketRepository: AdvertTicketRepository,
    private val advertisementHolder: AdvertisementHolder,
    private val planesRepository: PlanesRepository,
) {
    /**
     * Holds the subscription of the latest stats preparation so that the next call can dispose of
     * it.
     */
    private var disposable: Disposable? = null

    fun resetData() {
        searchStatistics.resetStatsData()
        resultsPersistentData.reset()
    }

    fun sendSearchFinishedEvent(
        searchParams: SearchParams?,
        searchStatus: CyvatixSearchStatus,
        searchInfo: SearchInfo,
        noResults: Boolean
    ) {
        // A null params value returns at once, so no stats are prepared and no events are sent.
        if (searchParams == null) {
            return
        }

        // If an earlier preparation has not completed, disposing of its subscription stops its
        // success callback, so its events are never sent.
        disposable?.dispose()
        disposable = Completable.fromCallable { prepareStatsData(searchParams, searchStatus, searchInfo, noResults) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Search type 1 is a multicity search
                    if (searchStatistics.searchStatsData.searchParamsData.searchType == 1) {
                        searchStatistics.sendEvent(SearchEvent.MulticitySearch)
                    } else {
                        searchStatistics.sendEvent(SearchEvent.SimpleSearch)
                    }
                    // Only FINISHED adds the success event; canceled or other statuses send just
                    // the search type event.
                    if (searchStatus == CyvatixSearchStatus.FINISHED) {
                        searchStatistics.sendEvent(SearchEvent.SearchSuccess)
                    }
                },
                { Timber.e(it) }
            )
    }

    fun setReferringScreen(referringScreen: String) {
        searchStatistics.searchStatsData.referringScreen = referringScreen
    }

    fun setDirectionReferrer(referrer: String) {
        searchStatistics.searchStatsData.directionReferrer = referrer
    }

    fun setNetworkError(request: Request?, response: Response?, e: Exception?) {
        val networkErrorData = searchStatistics.searchStatsData.networkErrorData
        request?.also { networkErrorData.setRequest(it) }
        response?.also { networkErrorData.setResponse(it) }
        e?.also { networkErrorData.setException(it) }
        // Connection type and carrier are recorded, and hasNetworkError is set, even when request,
        // response and exception are all null.
        networkErrorData.connectionType = deviceDataProvider.networkType
        networkErrorData.carrier = deviceDataProvider.carrier
        searchStatistics.searchStatsData.hasNetworkError = true
    }

    fun prepareStatsData(
        params: SearchParams, status: CyvatixSearchStatus, info: SearchInfo, searchIsEmpty: Boolean
    ) {
        val searchStatsData = searchStatistics.searchStatsData

        // The source has its dots removed and is compared to the VOICE name ignoring case.
        searchStatsData.hasVoice = StringUtils.removeDots(params.source)
            .equals(SearchSource.VOICE.name, ignoreCase = true)
        searchStatsData.source = params.source
        searchStatsData.adid = adid
        searchStatsData.searchParamsData.setData(params)
        searchStatsData.searchesCount = searchesCount
        searchStatsData.canceled = status == CyvatixSearchStatus.CANCELED
        searchStatsData.favouritedDirection = subscriptionsDBHandler.isSubscribedToDirection(params)
        // The elapsed milliseconds are truncated to whole seconds, so a search started 12,500 ms
        // ago gives 12.
        searchStatsData.duration =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - info.startSearchTime)

        val searchData = searchDataRepository.getSearchData()
        // With no search data, the result counts, prices, alliance, airline, airport and agency
        // fields keep whatever values searchStatsData already held.
        searchData?.run {
            searchStatsData.numResults = proposals.size
            searchStatsData.lowestPrice = cheapestProposal.bestPrice
            // The highest price comes from the proposal that ProposalPriceComparator ranks
            // greatest.
            searchStatsData.highestPrice =
                Collections.max(proposals, ProposalPriceComparator()).bestPrice

            // Counts distinct alliance names over all airlines; for example, three airlines whose
            // alliances are A, A and B give 2.
            val allianceNumber = airlines.map { it.value.allianceName }.toSet().size
            searchStatsData.numAlliances = allianceNumber
            searchStatsData.searchId = searchId
            searchStatsData.directFlightsPresent = proposals.any { it.isDirect }
            searchStatsData.numAirlines = airlines.size
            searchStatsData.numAirports = airports.size
            searchStatsData.numAgencies = gatesInfo.size

            val allFlights = proposals.flatMap { it.allFlights }
            val aircrafts = planesRepository.aircrafts
            // Every flight of every proposal is checked against the aircraft keys that
            // planesRepository knows.
            searchStatsData.setAircraftsCoverage(allFlights, aircrafts.keys)
        }
        val adsList = mutableListOf<String>()
        advertisementHolder.get(Emplacement.SEARCH_RESULTS)?.apply {
            // Only the ReadyToDisplay state marks the top placement and reads the promo value.
            if (state is AdvertisementState.ReadyToDisplay) {
                adsList.add("top placement")
                searchStatsData.ixdeliaPromo = jRPromo
            }
        }
        advertTicketRepository.getAdvertTicket()?.apply { adsList.add("ticket") }

        // An empty list is not assigned, so when there are no ads the previous adsList value
        // stays.
        if (adsList.isNotEmpty()) {
            searchStatsData.adsList = adsList
        }

        // This override runs after the search data step, so an empty search reports 0 whatever the
        // proposal list held.
        if (searchIsEmpty) {
            searchStatsData.numResults = 0
        }

        searchStatsData.country = statsPrefsRepository.getSavedSelectedCountry()
        val originNoAirportsCity = statsPrefsRepository.getSavedOriginNoAirportsCity()
        val destinationNoAirportsCity = statsPrefsRepository.getSavedDestinationNoAirportsCity()
        // Each flag is true only when a saved city code exists, and the codes themselves are
        // stored, null when absent.
        searchStatsData.noAirportsDepartureCity = originNoAirportsCity != null
        searchStatsData.noAirportsArrivalCity = destinationNoAirportsCity != null
        searchStatsData.noAirportsDepartureCityCode = originNoAirportsCity
        searchStatsData.noAirportsArrivalCityCode = destinationNoAirportsCity
        searchStatsData.baggageInfoCoverage = searchMetricsRepository.getBaggageInfoCoverage()
    }

    /**
     * Looks up the advertising ID, a blocking call that runs here on the IO thread through
     * prepareStatsData.
     */
    private val adid: String
        get() {
            var adid = ""
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(deviceDataProvider.app.applicationContext)
                // Any exception, or a null info object, leaves the initial value in place.
                adInfo?.also { adid = it.id }
            } catch (ignored: Exception) {
            }

            return adid
        }

    private val jRPromo: String?
        get() = advertisementHolder.get(Emplacement.SEARCH_RESULTS)?.run {
            (state as? AdvertisementState.ReadyToDisplay)?.advertisementInfo?.run {
                // Always fails once the advertisement info is present
                options
                throw NullPointerException()
            }
        }

    /**
     * Reads the stored searches count, which is 0 when the key is absent.
     */
    private val searchesCount: Int
        get() = preferences.getInt("PROPERTY_SEARCHES_COUNT", 0)
}
