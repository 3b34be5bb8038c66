/*
 * Loads one trip direction with its priced variants and the destination's articles, then pushes a
 * single view model to the screen through a relay that replays the latest model. Callers set the
 * journey and direction ids before the first observeViewModel call, which starts reloadOffers only
 * while no model has been emitted. reloadOffers chains the direction lookup, the variants load and
 * the articles load on the io scheduler. It stores the sorted offers in a field that emit and
 * getOffers read afterwards. A variants failure is kept in pendingError and delivered once with
 * the next model, while the subscription calls and startSearchFor work from the journey id and the
 * given direction alone.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import ru.cyvatix.api.blog.ArticleModel
import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionCacheModel
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView.Direction
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AllPricesListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.BlogListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DatesSelectionListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionInfoListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

/**
 * One direction of a trip: the trip's direction, its variants as offers (the cheapest shown
 * first) and the articles about the destination. The trip's notifications stand for its
 * subscription.
 */
class JourneyDirectionInteractor(
    private val appPreferences: AppPreferences,
    private val blogService: BlogService,
    private val anywhereSearchCache: AnywhereSearchCache,
    private val deviceDataProvider: DeviceDataProvider,
    private val journeyDirectionsRepository: JourneyDirectionsRepository,
    private val journeyDirectionVariantsRepository: JourneyDirectionVariantsRepository,
    private val journeysRepository: JourneysRepository,
    private val placesRepository: PlacesRepository,
    private val searchManager: SearchManager
) : DirectionViewInteractor {

    /**
     * Both ids start empty and are passed as they stand to the repositories, so they must be set
     * before observeViewModel or reloadOffers runs.
     */
    private var journeyId = ""
    private var directionId = ""
    /**
     * Written on the io thread inside reloadOffers and read by emit and getOffers; sorted by
     * ascending price, so the first element is the cheapest offer.
     */
    private var offers: List<Direction> = emptyList()
    /**
     * Set when loading the variants fails, attached to the next emitted model, then cleared by
     * emit so the error is shown once.
     */
    private var pendingError: DirectionView.DirectionViewError? = null

    /**
     * The relay replays its latest model to each new observer, and its hasValue tells
     * observeViewModel whether a load has already produced one.
     */
    private val viewModels = BehaviorRelay.create<DirectionView.AnywhereDirectionViewModel>()

    fun setJourneyId(journeyId: String) {
        this.journeyId = journeyId
    }

    fun setDirectionId(directionId: String) {
        this.directionId = directionId
    }

    override fun observeViewModel(): Observable<DirectionView.AnywhereDirectionViewModel> {
        // hasValue stays false until the first emit, so a call made while a load is still running
        // starts another load.
        if (!viewModels.hasValue()) reloadOffers()
        return viewModels
    }

    override fun getOffers(): List<Direction> = offers

    override fun reloadOffers() {
        // If the direction lookup fails, the error only goes to Timber and nothing is emitted. If
        // the variants load fails, the direction still flows on, and offers keeps whatever the
        // previous successful load stored.
        journeyDirectionsRepository.getDirectionByIds(journeyId, directionId)
            .flatMap { direction ->
                journeyDirectionVariantsRepository.loadVariants(journeyId, directionId).map { variants ->
                    offers = variants.mapNotNull { variant ->
                        val price = variant.price?.value ?: return@mapNotNull null
                        // Variants with no price or no segments are dropped. The first segment
                        // gives the departure date, and a second segment, when present, gives the
                        // return date, which also makes the offer two-way.
                        val outbound = variant.segments.firstOrNull() ?: return@mapNotNull null
                        toDirection(direction, outbound.date, variant.segments.getOrNull(1)?.date, price, variant.tripClass)
                    }.sortedBy { it.price }
                    // The map yields the direction rather than the offers, so the next step still
                    // has the destination code; the offers travel through the field.
                    direction
                }
                    .doOnError { pendingError = DirectionView.DirectionViewError.OffersLoadingError }
                    .onErrorReturnItem(direction)
            }
            .flatMap { direction -> articles(direction.destination.code).map { direction to it } }
            .subscribeOn(Schedulers.io())
            .subscribe({ (direction, articles) -> emit(direction, articles) }, Timber::e)
    }

    /**
     * Cached articles for the code are returned directly. Otherwise the blog is fetched and a
     * successful result is cached, even an empty one. A fetch error becomes an empty list, so the
     * model is still emitted, just without a blog row.
     */
    private fun articles(iata: String): Single<List<ArticleModel>> =
        anywhereSearchCache.getCachedArticlesForIata(iata)?.let { Single.just(it) }
            ?: blogService.getArticles(iata)
                .map<List<ArticleModel>> { it }
                .doOnSuccess { anywhereSearchCache.cacheArticlesForIata(iata, it) }
                .onErrorReturnItem(emptyList())

    /**
     * isDirect is always false here, and isTwoWay follows only from whether a return date was
     * given; missing country code or name become empty strings.
     */
    private fun toDirection(model: JourneyDirectionCacheModel, departDate: String, returnDate: String?, price: Int, tripClass: String) =
        Direction(
            origin = model.origin.code,
            destination = model.destination.code,
            destinationName = model.destination.name,
            country = model.destination.countryCode.orEmpty(),
            countryName = model.destination.countryName.orEmpty(),
            tripClass = tripClass,
            isDirect = false,
            isTwoWay = returnDate != null,
            departDate = departDate,
            returnDate = returnDate,
            price = price
        )

    /**
     * The rows are built from the offers field. The info row gets the cheapest offer or null, and
     * the dates row is enabled only when an offer exists. The all-prices row depends on the list
     * not being empty, and the blog row is added only when articles exist.
     */
    private fun emit(model: JourneyDirectionCacheModel, articles: List<ArticleModel>) {
        val cheapest = offers.firstOrNull()
        val items = mutableListOf<AnywhereDirectionListItem>()
        items += DirectionInfoListItem(cheapest)
        items += DatesSelectionListItem(cheapest != null)
        items += AllPricesListItem(offers.isNotEmpty())
        if (articles.isNotEmpty()) items += BlogListItem(articles)
        // With no offers, the model's direction is built from the cached model, with an empty
        // departure date, no return, minPrice or 0 as the price, and class "Y".
        viewModels.accept(
            DirectionView.AnywhereDirectionViewModel(
                direction = cheapest ?: toDirection(model, "", null, model.minPrice ?: 0, "Y"),
                title = model.destination.name,
                subtitle = model.origin.name,
                iata = model.destination.code,
                items = items,
                pendingError = pendingError
            )
        )
        // Cleared after emitting, so a later reload that succeeds does not carry the old error.
        pendingError = null
    }

    /**
     * Creating and removing a subscription both toggle the same notification flag of the journey.
     */
    override fun createSubscription(): Completable = journeysRepository.toggleNotificationRequired(journeyId)

    /**
     * The subscriptionId argument is not used; the journey id alone decides what is toggled.
     */
    override fun removeSubscription(subscriptionId: String): Completable = journeysRepository.toggleNotificationRequired(journeyId)

    /**
     * Dates the user picked override the offer's own dates after conversion to the server format.
     * For example, with a null returnDate and an offer without a return date, ret is null and the
     * search has one segment.
     */
    override fun startSearchFor(direction: Direction, departDate: LocalDate?, returnDate: LocalDate?, reset: Boolean) {
        val depart = departDate?.let { DateUtils.convertLocalDateToServer(it) } ?: direction.departDate
        val ret = returnDate?.let { DateUtils.convertLocalDateToServer(it) } ?: direction.returnDate
        val searchParams = SearchParams.Builder()
            .apply {
                tripClass(direction.tripClass)
                passengers(Passengers(1, 0, 0))
                currency(appPreferences.currency.get())
                source(".discover")
                addSegment(direction.origin, direction.destination, depart)
                // The return leg swaps origin and destination and is added only when a return date
                // was resolved above.
                ret?.let { addSegment(direction.destination, direction.origin, it) }
            }
            .build()
        searchManager.prepareAndStartSearch(searchParams, SearchSource.EXPLORE_SUBSCRIPTION)
    }
}
