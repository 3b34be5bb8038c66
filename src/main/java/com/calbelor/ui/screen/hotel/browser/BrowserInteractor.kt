/*
 * Drives a browser screen that opens an offer's booking link or a review link. It takes the first
 * search results and the repository link and turns them into one cached web view model that every
 * subscription shares. The private browserPhase relay starts at LOADING_LINK. It moves to
 * LOADING_CONTENT or an error phase when that model resolves, then to CONTENT once a page finishes
 * loading or a timer fires. Each phase is switched into a BrowserViewModel stream. onWebViewAction
 * feeds page events back in for analytics and booking prediction, and every subscription is held
 * until destroy.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BrowserInteractor(
    browserRepository: BrowserRepository,
    rxSchedulers: RxSchedulers,
    searchRepository: SearchRepository,
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val analyticsInteractor: HotelAnalyticsInteractor,
    private val appBarInteractor: AppBarInteractor,
    private val browserData: BrowserData,
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    val browserViewModel: BehaviorRelay<BrowserViewModel> = BehaviorRelay.create()
    /**
     * Stays empty until the zip combiner adds the gate's confirmation regexps, so pages finished
     * before then never count as a predicted booking.
     */
    private val gatePredictedRegexps: MutableList<Regex> = mutableListOf()
    /**
     * Built once from the constructor data; it is shown only in the DeeplinkLoading and
     * ContentLoading models.
     */
    private val placeHolderViewModel: PlaceHolderViewModel = when (browserData) {
        is BrowserData.Offer -> PlaceHolderViewModel.Offer(
            browserData.gateName,
            browserData.offerPrice,
            browserData.nights,
            browserData.gateId
        )
        is BrowserData.Review -> PlaceHolderViewModel.Review(
            browserData.gateId,
            browserData.gateName,
            browserData.link
        )
    }
    /**
     * PublishRelay keeps no history, so page-finished events sent before the load model resolves
     * are lost; the timer still moves the phase to CONTENT.
     */
    private val contentLoadedEvent: PublishRelay<Unit> = PublishRelay.create()
    private val browserPhase: BehaviorRelay<BrowserPhase> = BehaviorRelay.create()

    init {
        // Seeded before the switchMap subscribes, so the relay replays LOADING_LINK and the first
        // model emitted is DeeplinkLoading.
        browserPhase.accept(BrowserPhase.LOADING_LINK)

        val gateInfoObservable = searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .firstOrError()
            .map {
                // A gate missing from the map falls back to empty lists, meaning no injected
                // scripts and no booking predictions.
                it.gatesInfoMap[browserData.gateId]
                    ?: GateAdditionalInfo(
                        gateId = browserData.gateId,
                        confirmationRegexps = listOf(),
                        bookingJs = listOf(),
                        reviewsJs = listOf()
                    )
            }
        // The gate info emits once and completes, so zip yields at most one pair; if the link
        // stream completes empty, singleOrError fails with ERROR. cache() makes the three
        // subscriptions below share one run of this work.
        val loadDataSingle = Observables.zip(
            gateInfoObservable.toObservable(),
            browserRepository.observeLink()
        ) { gateInfo, link ->
            gatePredictedRegexps += gateInfo.confirmationRegexps.map(String::toRegex)
            // Offers get the gate's booking scripts, reviews its review scripts.
            val jsFilesNames = when (browserData) {
                is BrowserData.Offer -> gateInfo.bookingJs
                is BrowserData.Review -> gateInfo.reviewsJs
            }
            WebViewModel(link, jsFilesNames)
        }.singleOrError()
            .cache()

        // onErrorReturn turns failures into phases before doOnSuccess, so load-duration tracking
        // starts even when the phase is an error.
        loadDataSingle
            .map { BrowserPhase.LOADING_CONTENT }
            .onErrorReturn { error ->
                when (error) {
                    is BrowserRepository.InvalidDeeplinkException -> BrowserPhase.ERROR_INVALID_DEEPLINK
                    else -> BrowserPhase.ERROR
                }
            }
            .doOnSuccess { analyticsData.gateLoadingDuration.trackStart() }
            .subscribe(browserPhase::accept, Timber::w)
            .keepUntilDestroy()

        // Show the content once the page has loaded or the timeout has passed, whichever comes first
        loadDataSingle
            .flatMapObservable {
                // Every timer tick or page-finished event maps to CONTENT, so later page loads
                // re-emit CONTENT. If the load failed, this chain only logs the error and the
                // error phase stays.
                Observable.timer(TIMEOUT_DELAY_SECONDS, TimeUnit.SECONDS, rxSchedulers.computation())
                    .map { }
                    .mergeWith(contentLoadedEvent)
            }
            .map { BrowserPhase.CONTENT }
            .subscribe(browserPhase::accept, Timber::w)
            .keepUntilDestroy()

        // switchMap drops the previous phase's model stream on every phase change, so stale app
        // bar updates stop.
        browserPhase
            .switchMap { phase ->
                switchModelStreamOnBrowserStage(phase, loadDataSingle)
            }
            .subscribe(browserViewModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    fun sendOutdateDeeplinkAnalytics() {
        // Only offers carry room, timestamp and expiration data, so reviews send nothing.
        if (browserData !is BrowserData.Offer) return

        analyticsInteractor.fillOutdateOfferData(
            roomId = browserData.roomId,
            gateId = browserData.gateId,
            timestamp = browserData.searchTimestamp,
            expirationTimeOut = browserData.expirationTimeOut,
            fromBanner = false
        )
        analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
    }

    private fun switchModelStreamOnBrowserStage(
        browserPhase: BrowserPhase,
        loadDataSingle: Single<WebViewModel>,
    ): Observable<out BrowserViewModel> = when (browserPhase) {
        // Emits a new model for each app bar update while the link loads.
        BrowserPhase.LOADING_LINK -> appBarInteractor.appBarViewModel
            .map { BrowserViewModel.DeeplinkLoading(it, placeHolderViewModel) }
        BrowserPhase.LOADING_CONTENT -> createContentLoadingViewModelObservable(loadDataSingle)
        BrowserPhase.CONTENT -> createContentViewModelObservable(loadDataSingle)
        // Error phases emit one fixed model and ignore app bar updates.
        BrowserPhase.ERROR -> Observable.just(BrowserViewModel.Error(BrowserViewModel.ErrorType.GENERAL))
        BrowserPhase.ERROR_INVALID_DEEPLINK -> Observable.just(BrowserViewModel.Error(BrowserViewModel.ErrorType.INVALID_DEEPLINK))
    }

    private fun createContentViewModelObservable(loadDataSingle: Single<WebViewModel>): Observable<BrowserViewModel.Content> {
        // Like the loading model, but without the placeholder.
        return Observables.combineLatest(
            appBarInteractor.appBarViewModel,
            loadDataSingle.toObservable(),
            BrowserViewModel::Content
        )
    }

    private fun createContentLoadingViewModelObservable(
        loadDataSingle: Single<WebViewModel>
    ): Observable<BrowserViewModel.ContentLoading> {
        return Observables.combineLatest(
            appBarInteractor.appBarViewModel,
            loadDataSingle.toObservable()
        ) { appBarViewModel, webViewModel ->
            BrowserViewModel.ContentLoading(
                appBarModel = appBarViewModel,
                placeHolderViewModel = placeHolderViewModel,
                webViewModel = webViewModel
            )
        }
    }

    fun onWebViewAction(action: BrowserWebView.PageLoadingEvent) {
        // Records the final URL and load duration and signals the page load. Every event, finished
        // or not, still reaches the app bar.
        if (action is BrowserWebView.PageLoadingEvent.OnFinished) {
            analyticsData.gateLoadingDuration.trackEnd()
            analyticsData.clickUri.set(action.url)
            analyticsData.clickLoaded.set(true)
            contentLoadedEvent.accept(Unit)

            // Regex.matches needs the whole URL to match, not just a substring.
            if (gatePredictedRegexps.any { it.matches(action.url) }) {
                analyticsData.clickDuration.trackEnd()
                analytics.sendEvent(HotelAnalyticsEvent.OnHotelBookingPredicted)
            }
        }
        appBarInteractor.onWebViewAction(action)
    }

    private companion object {
        /**
         * Longest wait for a page load before content is shown anyway.
         */
        private const val TIMEOUT_DELAY_SECONDS = 5L
    }

    private enum class BrowserPhase {
        LOADING_LINK,
        LOADING_CONTENT,
        CONTENT,
        ERROR,
        ERROR_INVALID_DEEPLINK
    }
}
