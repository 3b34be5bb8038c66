/*
 * Drives the browser screen. On attach it sets the share and help buttons, streams view models
 * from BrowserInteractor to the view, and dispatches view events. An invalid-deeplink error model
 * is never bound; it triggers an outdated-offer alert whose callback closes all overlays. For
 * Offer data only, click duration is timed from attach until detach or back press. Back press also
 * sends a frame-closed event.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent.OnFrameClosed
import com.calbelor.ui.screen.hotel.browser.BrowserData.Offer
import com.calbelor.ui.screen.hotel.browser.BrowserEvent.OnBackPressed
import com.calbelor.ui.screen.hotel.browser.BrowserEvent.OnErrorShown
import com.calbelor.ui.screen.hotel.browser.BrowserEvent.OnHelpClicked
import com.calbelor.ui.screen.hotel.browser.BrowserEvent.OnShareClicked
import com.calbelor.ui.screen.hotel.browser.BrowserViewModel.ErrorType.INVALID_DEEPLINK
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpFragment
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView.PageLoadingEvent
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.BuildInfo.AppType.SDK
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Observable

import timber.log.Timber

class BrowserPresenter(
    private val browserComponent: BrowserComponent,
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val browserData: BrowserData,
    private val browserInteractor: BrowserInteractor,
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val hotelScreenRouter: HotelScreenRouter,
    private val rxSchedulers: RxSchedulers,
    private val sharingInteractor: SharingInteractor,
    private val stringProvider: StringProvider
) : BasePresenter<BrowserView>() {

    override fun attachView(view: BrowserView) {
        super.attachView(view)
        // Share is hidden in the SDK app type.
        view.setShareVisible(buildInfo.appType != SDK)
        view.setHelpVisible(browserData is Offer)
        // Timing starts only for offers; detachView and handleOnBackPressed both call trackEnd.
        if(browserData is Offer) {
            analyticsData.clickDuration.trackStart()
        }
        browserInteractor.browserViewModel
            .doOnNext { Timber.tag("BrowserScreenModel").i(it.toString()) }
            .observeOn(rxSchedulers.ui())
            .switchMap { model ->
                if(isDeeplinkError(model)) {
                    // For a deeplink error the inner stream is empty, so bindTo is never called
                    // for that model and the alert is shown instead.
                    handleDeeplinkError()
                    Observable.empty()
                } else {
                    Observable.just(model)
                }
            }
            .subscribeUntilDetach(view::bindTo)

        // Both subscriptions end when the view detaches.
        view.getEventStream()
            .doOnNext { Timber.tag("BrowserScreenEvent").i(it.toString()) }
            .subscribeUntilDetach { handleViewActions(it) }
    }

    fun handleDeeplinkError() {
        browserInteractor.sendOutdateDeeplinkAnalytics()
        hotelScreenRouter.showOfferOutdatedAlert {
            appRouter.closeAllOverlays()
        }
    }

    fun isDeeplinkError(model: BrowserViewModel) =
        model is BrowserViewModel.Error && model.type == INVALID_DEEPLINK

    override fun detachView() {
        if(browserData is Offer) {
            // handleOnBackPressed also calls trackEnd, so one offer screen can reach trackEnd
            // twice.
            analyticsData.clickDuration.trackEnd()
        }
        super.detachView()
    }

    /**
     * The parameter is Any so that the web view's PageLoadingEvent can be routed along with
     * BrowserEvent objects. Other values fall to else and are ignored.
     */
    fun handleViewActions(action: Any) {
        when (action) {
            // Once the error has been shown, the screen navigates back.
            OnErrorShown -> appRouter.back()
            OnHelpClicked -> handleHelpClicked()
            OnShareClicked -> handleShareClicked()
            is PageLoadingEvent -> browserInteractor.onWebViewAction(action)
            OnBackPressed -> handleOnBackPressed()
            else -> Unit
        }
    }

    /**
     * Records analytics only for offers and performs no navigation itself.
     */
    fun handleOnBackPressed() {
        if(browserData is Offer) {
            analyticsData.clickDuration.trackEnd()
            analytics.sendEvent(OnFrameClosed)
        }
    }

    fun handleShareClicked() {
        // Instant apps get an install prompt instead of sharing.
        if (buildInfo.isInstant) {
            view?.showInstantAppInstallPrompt()

        } else {
            // Sharing runs on io and results arrive on ui. The loading indicator turns on at
            // subscribe and off after either success or error.
            sharingInteractor.share()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe {
                    view?.showShareLoading(true)
                }
                .doAfterTerminate {
                    view?.showShareLoading(false)
                }
                .subscribeUntilDetach(
                    { intent ->
                        view?.showShareChooser(intent)
                    },
                    { error ->
                        view?.showShareError()
                        Timber.e(error)
                    }
                )
        }
    }

    fun handleHelpClicked() {
        // Opens the help fragment in a bottom sheet with a localized title.
        appRouter.openModalBottomSheet(
            BrowserHelpFragment.create(browserComponent.browserHelpComponent()),
            stringProvider.getString(R.string.hl_browser_help_title)
        )
    }
}
