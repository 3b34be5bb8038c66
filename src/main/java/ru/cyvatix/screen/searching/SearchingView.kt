/*
 * Defines the Mosby view contract the searching presenter drives. It covers search progress, the
 * title and found-ticket summary, the plane path and map position, and end-of-search placeholders.
 * It also covers overlays such as waiting hints, the selected ticket and ads, the subscribe button
 * states and toasts.
 */
package ru.cyvatix.screen.searching

import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.searching.hints.WaitingHintsViewModel

/**
 * Progress values are plain ints passed through from the presenter.
 */
interface SearchingView : MvpView {
    fun setProgress(progress: Int)
    /**
     * returnDate is nullable, so one-way searches pass null.
     */
    fun setTitleData(origin: String, destination: String, isMultiway: Boolean, departDate: String, returnDate: String?)
    fun setFoundTicketsCountAndPrice(count: Int, price: String, passengersCount: Int, isPerPassengerPrice: Boolean)
    fun buildPlanePath(searchParams: SearchParams, progress: Int)
    /**
     * Takes the final progress value so the view can complete its indicator from that point.
     */
    fun finishSearching(progress: Int)
    fun showNoResultsPlaceholder()
    fun showErrorPlaceholder(errorMessage: String)
    fun showSelectedTicketLayout(animated: Boolean)
    fun showAds()
    fun showWaitingHints(viewModel: WaitingHintsViewModel)
    fun hideWhatsNewView()
    fun onSearchStarted()
    fun hidePriceCalendarButton()
    fun setSubscribeButtonState(state: SubscribeButtonState, isAnimated: Boolean)
    fun animateSubscribeButton()
    fun showSubscribePromotionView()
    fun setMapPosition(coordinates: List<LatLng>)
    fun showNoInternetToast()
    fun showSubscriptionErrorToast(throwable: Throwable)
    fun showSubscriptionNotAvailableForBusinessClassToast()
}
