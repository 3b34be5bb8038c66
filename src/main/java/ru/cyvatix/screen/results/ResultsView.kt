/*
 * Lists everything the results presenter can ask of its view: rendering and refreshing result data
 * and ticket counts, the title bar, subscribe button state, no-internet indicators, filter
 * controls, scrolling, and the dialogs, popups and toasts for errors and choices. As a Mosby
 * MvpView it is attached to and detached from its presenter.
 */
package ru.cyvatix.screen.results

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.screen.results.viewmodel.DynamicFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.searching.SubscribeButtonState

interface ResultsView : MvpView {

    fun setData(data: ResultsViewModel)

    fun setTicketsCount(count: Int)

    fun updateData(data: ResultsViewModel)

    fun dismissAllDialogs()

    fun showNoInternetAvailableView(show: Boolean)

    fun animateNoInternetViewVisibility(visible: Boolean)

    /**
     * All title values except showProgress may be null.
     */
    fun setTitleData(
        title: String?,
        detailsTitle: String?,
        showProgress: Boolean,
        originCityIata: String?,
        destinationCityIata: String?
    )

    fun showSubscriptionNotAvailableForBusinessClassToast()

    fun scrollToTop()

    fun hidePriceCalendarButton()

    fun showProgressDialog()

    fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean)

    fun showTicketNotFoundToast()

    fun showNoInternetToast()

    fun showTicketSubscriptionUpdateErrorMessage(isSubscribed: Boolean, error: Throwable)

    fun showDirectionSubscriptionUpdateErrorMessage(isSubscribed: Boolean, error: Throwable)

    fun dismissPopup()

    fun setClearFiltersButtonEnabled(enabled: Boolean)

    /**
     * Receives the direct flights data with the origin and destination IATA codes of the route.
     */
    fun showSelectDirectFlightsDateDialog(
        dates: DirectFlightsData,
        originIata: String,
        destinationIata: String
    )

    fun scrollTop()

    fun showSmartFiltersPopUp(smartFiltersViewModel: DynamicFiltersViewModel.SmartFilters)

    fun notifyDataSetChanged()

    fun showHotelsSearchStartError()
}
