/*
 * Presents a single hotel's screen: while a view is attached, it streams the hotel screen model
 * into the view, forwards analytics events, reacts to failed searches and turns every view action
 * into router navigation, interactor calls or analytics updates. Subscriptions made through
 * subscribeUntilDetach end with detachView, so each attachView opens a fresh set. Screen duration
 * tracking is started on attach and ended on detach, and those two calls bracket the view's
 * lifetime. Most actions first pass through sendToAnalytics and only then are handled, so
 * analytics data is filled before any navigation happens.
 */
package com.calbelor.ui.screen.hotel.main

import android.app.Application
import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.Proposal
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.image.HotelPhotoViewAction
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class HotelScreenPresenter(
    private val analytics: HotelAnalytics,
    private val application: Application,
    private val appAnalytics: AppAnalytics,
    private val appAnalyticsData: AppAnalyticsData,
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val hotelAnalytics: HotelAnalytics,
    private val hotelAnalyticsData: HotelAnalyticsData,
    private val hotelAnalyticsInteractor: HotelAnalyticsInteractor,
    private val hotelFeatureExternalNavigator: HotelFeatureExternalNavigator,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelScreenInteractor: HotelScreenInteractor,
    private val initialData: HotelScreenInitialData,
    private val profilePreferences: ProfilePreferences,
    private val router: HotelScreenRouter,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val sharingInteractor: SharingInteractor,
    private val stringProvider: StringProvider,
    private val switchFavoriteStateAuthProcessor: SwitchFavoriteStateAuthProcessor
) : BasePresenter<HotelScreenView>() {

    /**
     * Calls super.attachView before anything else so that view is set for the subscriptions below;
     * the open event is sent last, after all four streams are subscribed.
     */
    override fun attachView(view: HotelScreenView) {
        super.attachView(view)

        hotelAnalyticsData.screenDuration.trackStart()

        // Best-offer analytics data is filled on the interactor's emitting thread, before the
        // switch to the UI thread, so it is already recorded when the view binds the same model.
        subscribeUntilDetach(
            observable = hotelScreenInteractor.getHotelScreenModel()
                .doOnNext { item ->
                    when (item) {
                        is HotelScreenModel.BasicContent -> hotelAnalyticsInteractor.fillBestOfferData(item.bestOfferModel)
                        is HotelScreenModel.FullContent -> hotelAnalyticsInteractor.fillBestOfferData(item.bestOfferModel)
                    }
                }
                .observeOn(rxSchedulers.ui()),
            onNext = { view.bindTo(it) }
        )

        subscribeUntilDetach(
            observable = hotelAnalyticsInteractor.analyticsEvents(),
            onNext = analytics::sendEvent
        )

        // Only Search.Error items from the shared search stream reach handleSearchError; other
        // search states are filtered out, and a stream error is just logged.
        subscribeUntilDetach(
            searchRepository.searchStream
                .ofType(Search.Error::class.java)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            onNext = { handleSearchError(it) },
            onError = Timber::w
        )

        subscribeUntilDetach(
            observable = view.observeViewActions(),
            onNext = { handleViewActions(it) }
        )

        hotelAnalytics.sendEvent(HotelAnalyticsEvent.OnHotelOpen(initialData.hotelId))
    }

    /**
     * Duration tracking is ended before super.detachView releases the subscriptions.
     */
    override fun detachView() {
        hotelAnalyticsData.screenDuration.trackEnd()
        super.detachView()
    }

    /**
     * Every action goes to sendToAnalytics before the when below, so for OnCloseClick the close
     * data is filled and the interactor's disposables are reset before router.returnBack runs;
     * actions matching no branch are ignored.
     */
    private fun handleViewActions(action: Any) {
        sendToAnalytics(action)
        when (action) {
            is HotelScreenActions.OnRetryAfterError -> {
                // Reloads the screen data and restarts analytics collection, so one retry triggers
                // both.
                hotelScreenInteractor.retryAfterError()
                hotelAnalyticsInteractor.restart()
            }
            is HotelScreenActions.OnShareClick -> handleShareClick()
            is HotelScreenActions.OnFavoriteClick -> handleFavoriteClick()
            is HotelScreenActions.OnRemoveFromFavoritesConfirm -> switchFavoriteState()
            is HotelScreenActions.OnCloseClick -> router.returnBack()
            is HotelPhotoViewAction.PhotoClicked -> router.openHotelPhotoGallery()
            is HotelPhotoViewAction.PhotoViewed -> hotelAnalyticsData.appBarGallerySwipeCount.addData(action.id)
            is BestOfferView.Actions.OnRetryOffersSearch,
            is BestOfferView.Actions.OnUpdateOffers,
            is BestOfferView.Actions.OnFindOffers,
            is BestOfferView.Actions.OnChangeSearchParams -> returnToSearchForm()
            is BestOfferView.Actions.OnShowPhotos -> when {
                // A non-empty room photo list opens the gallery for that room type; an empty list
                // falls back to the whole hotel gallery.
                action.roomPhotos.isNotEmpty() -> router.openRoomPhotoGallery(action.roomType, action.roomPhotos)
                else -> router.openHotelPhotoGallery()
            }
            is BestOfferView.Actions.OnBook -> confirmBooking(action.offer)
            is BestOfferView.Actions.OnBookLoading -> view?.showUnableBookOfferMessage()
            is BestOfferView.Actions.OnOutdatedOfferClicked -> router.showOfferOutdatedAlert()
            is BestOfferView.Actions.OnShowOffers -> handleShowAllOffers(action.isFinal)
            is BestOfferView.Actions.OnUpsaleChecked -> {
                hotelAnalyticsInteractor.trackSwitchUpsaleState()
                hotelScreenInteractor.switchUpsaleState(action.model)
            }
            is ReviewsView.Actions.OnRetryAfterError -> hotelScreenInteractor.retryReviewsSearch()
            is ReviewsView.Actions.OnShowAllReviews -> router.openReviewsScreen(
                ReviewsInitialData.FromAllReviewsButton)
            is ReviewsView.Actions.OnReviewClick -> router.openReviewsScreen(
                ReviewsInitialData.FromReview(action.review)
            )
            is ReviewsView.Actions.OnReviewHighlightClick -> router.openReviewsScreen(
                ReviewsInitialData.FromReviewHighlight(action.review)
            )
            is ReviewsView.Actions.OnReviewsSwipe -> {
                // Only positive positions are counted, so a swipe event at position 0 adds nothing
                // to the swipe count.
                if (action.position > 0) {
                    hotelAnalyticsData.reviewsSwipeCount.addData(action.position)
                }
            }
            is SuggestionsView.Actions.OnRetryAfterError -> hotelScreenInteractor.retrySuggestionsSearch()
            is HotelListItemViewAction.Clicked -> router.openHotel(
                initialData.copy(
                    action.model.hotel.hotel.id,
                    HotelSource.Results.Suggestions,
                    action.model.positionInList,
                    action.page,
                    action.model.isFiltered
                )
            )
            is HotelLocationView.Action.OnMapClick -> router.showFullMap(false)
            is HotelLocationView.Action.OnMorePoisClick -> router.showFullMap()
            is HotelLocationView.Action.OnDistancesShown -> hotelAnalyticsData.hotelDistanceViewed.set(true)
            is HotelLocationView.Action.OnStreetViewClick -> router.showStreetView(action)
            is HotelLocationView.Action.OnAddressClick -> view?.copyHotelAddressToClipboardAndShowToast(action.address)
            is HotelBannerView.Action.BannerClicked -> router.openBannerLink(action)
        }
    }

    /**
     * A final offer list opens the full offers screen; any other state only shows a message in the
     * view.
     */
    private fun handleShowAllOffers(isFinal: Boolean) =
        when (isFinal) {
            true -> router.openOffersScreen()
            false -> view?.showAllOffersLiveMessage()
        }

    private fun returnToSearchForm() {
        // The search referrer is set to OTHER before navigating, so the search form sees it as
        // soon as it opens.
        appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.OTHER)
        router.returnToSearchForm()
    }

    private fun handleShareClick() {
        // Instant builds only show the install prompt and never start sharing.
        if (buildInfo.isInstant) {
            view?.showInstantAppInstallPrompt()
        } else {
            // Sharing runs on the io scheduler; the waiting indicator is shown on subscribe and
            // hidden after the stream terminates, whether it succeeds or fails.
            subscribeUntilDetach(
                observable = sharingInteractor.share().toObservable()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .doOnSubscribe { view?.showWaiting(true) }
                    .doAfterTerminate { view?.showWaiting(false) },
                onNext = { viewModel -> view?.showShareChooser(viewModel) },
                onError = { error ->
                    view?.showShareError()
                    Timber.e(error)
                }
            )
        }
    }

    private fun handleFavoriteClick() {
        // Checks run in order and the first match wins: instant build, then missing authorization,
        // then the confirm dialog, else a direct switch. For example, an authorized user on a
        // non-phone device who opened the hotel from a source that is not HotelSource.Results gets
        // the dialog, and confirming it comes back as OnRemoveFromFavoritesConfirm, which calls
        // switchFavoriteState.
        when {
            buildInfo.isInstant -> {
                appAnalytics.sendEvent(AppAnalyticsEvent.InstantAppInstallDialogOpened)
                view?.showInstantAppInstallPrompt()
            }
            profilePreferences.authState.get() !is AuthState.Authorized -> {
                // The auth processor is handed to the login screen rather than switching the state
                // here.
                hotelFeatureExternalNavigator.openLoginScreen(switchFavoriteStateAuthProcessor)
            }
            !deviceInfo.isPhone && initialData.source !is HotelSource.Results -> {
                // blockingFirst blocks the calling thread until the repository emits its first
                // item, and that item must be a GodHotel for the cast to succeed.
                val hotel = hotelOffersRepository.hotelDataWithAllOffers.blockingFirst() as GodHotel
                view?.showDeleteFromFavoritesDialog(hotel.hotel.name)
            }
            else -> switchFavoriteState()
        }
    }

    private fun switchFavoriteState() {
        // Without a network, only the network error is shown and the interactor is never called.
        if (!Connectivity.isNetworkAvailable(application)) {
            view?.showError(stringProvider.getString(R.string.hl_error_message_network))
        } else {
            // No onNext handler is given; the presenter reacts only to failure, showing the
            // favorites switch error.
            subscribeUntilDetach(
                observable = hotelScreenInteractor.switchFavoriteState()
                    .observeOn(rxSchedulers.ui()),
                onError = {
                    view?.showError(stringProvider.getString(R.string.hl_favorites_switch_error))
                }
            )
        }
    }

    private fun confirmBooking(offer: Proposal) {
        // The browser data key combines room and gate, for example roomId 5 with gate id 2 gives 5
        // + 2 * 37 = 79. Booking confirmation opens only after fillBrowserData emits; if it fails,
        // the error is logged and no navigation happens.
        subscribeUntilDetach(
            hotelAnalyticsInteractor.fillBrowserData(
                BrowserSource.BEST_OFFER,
                offer.roomId + offer.gate.id * 37
            ).toObservable().subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            onNext = {
                router.confirmBooking(
                    BookingConfirmInitialData(
                        offer,
                        BrowserSource.BEST_OFFER
                    )
                )
            },
            onError = { Timber.w(it) }
        )
    }

    /**
     * Only two groups of actions are handled here; every other action passes through without
     * analytics side effects.
     */
    private fun sendToAnalytics(action: Any) {
        when (action) {
            is BestOfferView.Actions.OnOutdatedOfferClicked -> {
                // Outdated-offer details are filled in before the OnOutOfDateBooking event is
                // sent.
                hotelAnalyticsInteractor.fillOutdateOfferData(
                    action.roomId,
                    action.gateId,
                    action.searchTimeStamp,
                    action.expirationTimeout,
                    true
                )
                analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
            }
            is HotelScreenActions.OnCloseWithBackPressed,
            is HotelScreenActions.OnCloseClick -> {
                // Close data is filled before the close event is sent, and the interactor's
                // composite disposable is reset afterwards; both the back press and the close
                // button take this path.
                hotelAnalyticsInteractor.fillOnCloseData()
                analytics.sendEvent(HotelAnalyticsEvent.OnCloseHotelScreen)
                hotelScreenInteractor.resetCompositeDisposable()
            }
        }
    }

    private fun handleSearchError(searchError: Search.Error) {
        // The message depends on the error type. An ApiRequestError of kind NETWORK gets the
        // network message; an ApiRequestError of any other kind, or an error of any other type,
        // gets the server message.
        val error = searchError.error
        view?.showError(
            when (error) {
                is ApiRequestError -> when (error.kind) {
                    ApiRequestError.Kind.NETWORK -> stringProvider.getString(R.string.hl_error_message_network)
                    else -> stringProvider.getString(R.string.hl_error_message_server)
                }
                else -> stringProvider.getString(R.string.hl_error_message_server)
            }
        )
        // After the message is shown, the user is always sent back to the root search form,
        // whatever the error was.
        router.returnToRootSearchForm()
    }
}
