/*
 * Drives the booking confirmation screen: on attach it streams view models from the interactor to
 * the view and maps each view action to a router call. Confirming first checks the offer against
 * the current search results, then the network, and then waits for both search results and
 * filtered hotel data before handing a BrowserData.Offer to the router. returnToSearchForm is
 * shared by the outdated-offer alert and the currency-change retry. Subscriptions go through
 * subscribeUntilDetach, so they are tied to the attached view.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.app.Application
import com.calbelor.analytics.Connectivity
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.isOutdated
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class BookingConfirmPresenter(
    val initialData: BookingConfirmInitialData,
    val application: Application,
    val hotelOffersRepository: HotelOffersRepository,
    val interactor: BookingConfirmInteractor,
    val priceFormatter: PriceFormatter,
    val router: HotelScreenRouter,
    val rxSchedulers: RxSchedulers,
    val searchRepository: SearchRepository
) : BasePresenter<BookingConfirmView>() {

    override fun attachView(view: BookingConfirmView) {
        super.attachView(view)
        // View models are built on the io scheduler and delivered on the ui scheduler because
        // bindTo updates views; errors are only logged.
        subscribeUntilDetach(
            interactor
                .viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w)

        subscribeUntilDetach(view.viewActions, ::handleViewAction)
    }

    fun handleViewAction(viewAction: BookingConfirmView.Action) {
        // OnMapClick takes just the first hotel data emission and opens the map on the ui
        // scheduler; a stream that completes empty ends in the logged error.
        when (viewAction) {
            is BookingConfirmView.Action.OnConfirm -> handleConfirmAction()
            is BookingConfirmView.Action.OnMapClick ->
                hotelOffersRepository.hotelDataWithFilteredOffers
                    .firstOrError()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribeUntilDetach({ showHotelMap(it.hotel) }, Timber::w)
            is BookingConfirmView.Action.OnShowPhotos -> {
                // An empty room photo list opens the whole hotel gallery instead of an empty room
                // gallery.
                if (viewAction.roomPhotos.isEmpty()) {
                    router.openHotelPhotoGallery()
                } else {
                    router.openRoomPhotoGallery(viewAction.roomType, viewAction.roomPhotos)
                }
            }
            is BookingConfirmView.Action.OnCurrencyChangeClick -> view?.showChangeCurrencyDialog()
            is BookingConfirmView.Action.OnRetrySearchClick -> returnToSearchForm()
        }
    }

    fun handleConfirmAction() {
        val offer = initialData.offer
        // The cast yields null when the current search state is not Results, which skips the
        // outdated check.
        val searchResults = searchRepository.searchStream.value as? Search.Results
        // An outdated offer is never booked; the user is sent back to search. The network check
        // runs only after this. Without results yet, the booking below waits for them.
        if (searchResults != null && offer.isOutdated(searchResults.searchInfo)) {
            router
                .showOfferOutdatedAlert({ returnToSearchForm() })
        } else {
            if (!Connectivity.isNetworkAvailable(application)) {
                view?.showNetworkError()
            } else {
                // ofType drops non-result states, so combineLatest emits only after results and
                // hotel data have each emitted; firstOrError books with that first pair only, and
                // later emissions do not book again.
                val resultsStream = searchRepository.searchStream
                    .ofType(Search.Results::class.java)
                val hotelDataStream = hotelOffersRepository.hotelDataWithFilteredOffers
                Observables.combineLatest(resultsStream, hotelDataStream)
                    .firstOrError()
                    .subscribeUntilDetach(
                        { (results, hotelData) ->
                            router.bookHotel(toBrowserData(initialData.offer, results, hotelData))
                        },
                        Timber::w
                    )
            }
        }
    }

    /**
     * The hotel is passed both as the map item's name and coordinates and as the full object,
     * selected as the current hotel.
     */
    fun showHotelMap(hotel: Hotel) {
        router.showFullMap(
            doNotSendEvent = false,
            selectedItem = HotelMapView.SelectedItem.Item(
                HotelMapView.MapItem.CurrentHotel(
                    hotel.name,
                    hotel.coordinates,
                    hotel = hotel
                )
            )
        )
    }

    /**
     * Example: with no resultsTtlByGate entry for the gate and resultsTtl 900, expirationTimeOut
     * is 900; a gate entry wins over the general value. The gate name is the hotel's own name when
     * the offer is on the hotel website, and the price, nights and currency all come from the
     * search parameters.
     */
    fun toBrowserData(offer: Proposal, results: Search.Results, hotelData: GodHotel) =
        BrowserData.Offer(
            gateName = if (offer.options.hotelWebsite) hotelData.hotel.name else offer.gate.name,
            gateId = offer.gate.id,
            roomId = offer.roomId,
            offerPrice = priceFormatter.format(
                DisplayPriceConverter(
                    displayPricePerNight = false,
                    numNights = results.initialData.searchParams.calendarData.nightsCount
                )
                    .displayPrice(initialData.offer.price),
                currency = results.initialData.searchParams.additionalData.currency
            ),
            nights = results.initialData.searchParams.calendarData.nightsCount,
            searchTimestamp = results.searchInfo.searchTimestamp,
            expirationTimeOut = (results
                .searchInfo
                .resultsTtlByGate[offer.gate.id] ?: results
                .searchInfo
                .resultsTtl).toInt(),
            source = initialData.source
        )

    /**
     * Leaves this screen through returnBack and then asks the router for the search form, in that
     * order.
     */
    fun returnToSearchForm() {
        router.returnBack()
        router.returnToSearchForm()
    }
}
