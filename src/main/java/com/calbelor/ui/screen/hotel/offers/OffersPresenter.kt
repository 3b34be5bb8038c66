/*
 * Drives the hotel offers list. Each emission of the room model stream is cached in
 * offersViewModel and flattened into headers, offer rows and footers that are bound to the view.
 * Expansion state lives in expandedRoomIds, so it outlasts new emissions, and toggling it
 * re-renders from the cached model. A second subscription resets scrolling after filter changes
 * settle. View actions go to routing, filter reset, outdated-offer analytics or booking
 * confirmation.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class OffersPresenter(
    val router: HotelScreenRouter,
    val analytics: HotelAnalytics,
    val analyticsInteractor: HotelAnalyticsInteractor,
    val offersInteractor: OffersInteractor,
    val hotelComponent: HotelComponent,
    val stringProvider: StringProvider,
    val rxSchedulers: RxSchedulers
) : BasePresenter<OffersView>() {

    /**
     * Keys of room blocks whose full offer list is shown. prepareRoom drops a key whenever its
     * block has two or fewer offers.
     */
    val expandedRoomIds = mutableSetOf<Int>()
    /**
     * Only the roomModelStream subscription sets this, so calling setUpOffers or prepareRoom
     * before the first emission throws UninitializedPropertyAccessException.
     */
    lateinit var offersViewModel: OffersViewModel

    override fun attachView(view: OffersView) {
        super.attachView(view)
        view.showLoading()
        offersInteractor.roomModelStream
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({
                offersViewModel = it
                setUpOffers()
            }, { Timber.w(it) })

        // skip(1) ignores the stream's first emission, so only later filter results reset the
        // scroll. debounce waits for 100 ms of quiet, so a burst of changes causes one reset.
        offersInteractor.filteredOffersStream
            .skip(1)
            .debounce(100, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ view.resetScrollState() }, { Timber.w(it) })

        view.screenActions.subscribeUntilDetach({ handleViewActions(it) }, { Timber.w(it) })
    }

    fun setUpOffers() {
        view?.bindTo(
            offersViewModel.rooms.toItems(),
            offersViewModel.groupByPrice,
            offersViewModel.isFiltersInInitialState
        )
    }

    /**
     * Room and agency models each expand into a header, their offers and a footer. Price models
     * become a single offer row, and tough filters become a marker row.
     */
    fun List<RoomViewModel>.toItems(): List<ListItem> {
        val result = mutableListOf<ListItem>()
        forEach { roomViewModel ->
            when (roomViewModel) {
                is RoomViewModel.RoomModel -> {
                    result.add(ListItem.RoomHeaderListItem.fromRoomModel(roomViewModel))
                    // Room types with no id all share the key -1, so they expand and collapse
                    // together.
                    prepareRoom(roomViewModel.roomType?.id ?: -1, roomViewModel.offers, result)
                }
                is RoomViewModel.AgencyModel -> {
                    result.add(ListItem.RoomHeaderListItem.fromAgencyModel(roomViewModel))
                    // Agency blocks use the hash code of their gate name as the expansion key.
                    prepareRoom(roomViewModel.gateName.hashCode(), roomViewModel.offers, result)
                }
                is RoomViewModel.PriceModel -> {
                    result.add(ListItem.OfferListItem(roomViewModel.offer))
                }
                is RoomViewModel.ToughFilters -> {
                    result.add(ListItem.ToughFiltersListItem)
                }
            }
        }
        // The footer at the very end of the list is shown without a divider
        val lastItem = result.lastOrNull()
        if (lastItem is ListItem.RoomFooterListItem && lastItem.hasDivider) {
            result.removeAt(result.size - 1)
            result.add(ListItem.RoomFooterListItem(
                roomTypeId = lastItem.roomTypeId,
                text = lastItem.text,
                hasDivider = false
            ))
        }
        return result
    }

    fun prepareRoom(
        id: Int,
        offers: List<OfferModel>,
        result: MutableList<ListItem>
    ) {
        // With 5 offers, an expanded block lists all 5 and a hide footer. A collapsed block lists
        // 2 and a footer showing the count 3. With 2 or fewer offers the else branch always runs,
        // and the footer text is null.
        if (expandedRoomIds.contains(id) && offers.size > 2) {
            result.addAll(offers.map { ListItem.OfferListItem(it) })
            result.add(
                ListItem.RoomFooterListItem(
                    roomTypeId = id,
                    text = stringProvider.getString(R.string.hl_hide),
                    hasDivider = !offersViewModel.groupByPrice
                )
            )
        } else {
            // Clears expansion when a block has shrunk to two or fewer offers, for example after
            // filtering, so the block starts collapsed if it grows again.
            expandedRoomIds.remove(id)
            result.addAll(
                offers
                    .take(2)
                    .map { ListItem.OfferListItem(it) }
            )
            result.add(
                ListItem.RoomFooterListItem(
                    roomTypeId = id,
                    text = if (offers.size > 2) stringProvider.getString(
                        R.string.hl_show_more,
                        offers.size - 2
                    ) else null,
                    hasDivider = !offersViewModel.groupByPrice
                )
            )
        }
    }

    fun handleViewActions(action: OffersUiAction) {
        when (action) {
            is OffersUiAction.OnToggleExpandClick -> {
                handleRoomExpand(action.roomTypeId)
            }
            is OffersUiAction.OnShowRoomPhotos -> {
                router.openRoomPhotoGallery(action.roomType, action.photos)
            }
            is OffersUiAction.OnBook -> {
                confirmBooking(action.offerId)
            }
            is OffersUiAction.OnOutdatedOfferClicked -> {
                // Records the outdated offer's room, gate and timing data before the analytics
                // event is sent and the alert is shown.
                analyticsInteractor.fillOutdateOfferData(
                    action.roomId, action.gateId,
                    action.searchTimeStamp, action.expirationTimeout, true
                )
                analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
                router.showOfferOutdatedAlert()
            }
            is OffersUiAction.OnResetFiltersClick -> {
                offersInteractor.resetFilters()
            }
            is OffersUiAction.OnFiltersClick -> {
                // Builds a new filters component each time the filters are opened.
                router.showOffersFilters(hotelComponent
                    .offersComponent()
                    .offersFiltersComponentBuilder()
                    .build())
            }
        }
    }

    fun handleRoomExpand(roomId: Int) {
        if (expandedRoomIds.contains(roomId)) {
            expandedRoomIds.remove(roomId)
        } else {
            expandedRoomIds.add(roomId)
        }
        // Rebuilds the list from the cached view model instead of waiting for a new emission.
        setUpOffers()
    }

    fun confirmBooking(offerId: Int) {
        // Browser data is filled first, and only then is the offer looked up, with both steps on
        // the io scheduler. If either step fails, the error is only logged and no navigation
        // happens.
        analyticsInteractor
            .fillBrowserData(BrowserSource.RATES, offerId)
            .flatMap { offersInteractor.getOfferById(offerId) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { router.confirmBooking(BookingConfirmInitialData(it, BrowserSource.RATES)) },
                { Timber.w(it) }
            )
    }

    companion object
}
