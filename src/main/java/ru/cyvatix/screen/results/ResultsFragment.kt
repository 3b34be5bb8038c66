/*
 * Shows the results screen as the passive view of ResultsPresenter. onCreate builds the results
 * component on top of the app component and hands its presenter to the base fragment. The
 * presenter then pushes titles, the ticket list, counts, toasts and button states through the
 * ResultsView methods. The first list goes through setData and later ones through updateData, both
 * into a ResultPageView that is looked up again on each access. pageData lives on the fragment,
 * not the view, so the state saved in onDestroyView is still there when the retained fragment
 * builds its next view.
 */
package ru.cyvatix.screen.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdelia.navigation.OnRootReselectHandler
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.screen.results.dependencies.DaggerResultsComponent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.results.view.ResultActionButtonsLayout
import ru.cyvatix.screen.results.view.ResultPageView
import ru.cyvatix.screen.results.view.SmartPopUpView
import ru.cyvatix.screen.results.viewmodel.DynamicFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.SearchParamsToolbarView
import ru.cyvatix.utils.Hacks

/**
 * The tickets a search found, with the actions on them: filters, price calendar and the
 * subscription to the direction.
 */
class ResultsFragment : BaseMvpFragment<ResultsView, ResultsPresenter>(), ResultsView, OnRootReselectHandler {

    /**
     * This is looked up on every call, so it needs a created view; requireView throws once the
     * view is gone.
     */
    private val pageView: ResultPageView get() = requireView().findViewById(R.id.resultPageView)

    /**
     * This is held by the fragment rather than the view, so its items and saved state carry over
     * between views of the retained instance.
     */
    private val pageData = ResultPageView.PageData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained, so the presenter and the list it shows survive configuration changes.
        retainInstance = true
        appComponent().inject(this)
        val component = DaggerResultsComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        // The presenter comes from the results component, and FragmentModule is bound to this
        // fragment.
        setPresenter(component.resultsPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.results_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the shared action-button layout as the results variant.
        view.findViewById<ResultActionButtonsLayout>(R.id.actionButtons).type = ResultsMenuType.RESULTS
        view.findViewById<View>(R.id.searchParamsView).setOnClickListener {
            // Taps that needToPreventDoubleClick flags are dropped, so a quick double tap asks the
            // presenter only once.
            if (!Hacks.needToPreventDoubleClick()) presenter.onSearchParamsClicked()
        }
    }

    override fun onDestroyView() {
        // The list position is kept for the next view of this retained fragment.
        pageData.savedState = pageView.saveState()
        // hasSavedState records whether saveState returned a state; it is false when saveState
        // gave null.
        pageData.hasSavedState = pageData.savedState != null
        super.onDestroyView()
    }

    /**
     * Hands back the presenter that was already set instead of building a new one.
     */
    override fun createPresenter(): ResultsPresenter = presenter

    /**
     * Always reports the reselect as handled, because onTabReselect returns true after scrolling.
     */
    override fun onReselect(): Boolean = presenter.onTabReselect()

    override fun setData(data: ResultsViewModel) {
        // The whole list is replaced: pageData.items is cleared and refilled, and the header count
        // is passed as itemsWithoutAnimation before pageData goes to the page view.
        pageData.items.clear()
        pageData.items.addAll(data.allResultsViewModel.items)
        pageData.itemsWithoutAnimation = data.allResultsViewModel.allResultsHeadersCount
        pageView.setPageData(pageData)
    }

    override fun updateData(data: ResultsViewModel) {
        // Later lists bypass pageData and go straight to the page view, so pageData.items keeps
        // the list from the last setData.
        pageView.updatePageData(data.allResultsViewModel.items)
    }

    override fun setTicketsCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tvTicketsCount).text =
            getString(R.string.tickets_found, count)
    }

    override fun notifyDataSetChanged() = pageView.notifyDataSetChanged()

    override fun dismissAllDialogs() {
        baseActivity.getDialogDelegate().dismissDialog()
    }

    override fun showNoInternetAvailableView(show: Boolean) {
        requireView().findViewById<View>(R.id.noInternetView).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun animateNoInternetViewVisibility(visible: Boolean) = showNoInternetAvailableView(visible)

    override fun setTitleData(
        title: String?,
        detailsTitle: String?,
        showProgress: Boolean,
        originCityIata: String?,
        destinationCityIata: String?
    ) {
        // Names fall back to the IATA codes and then to empty text. For example, a null title with
        // originCityIata "LED" and detailsTitle "Paris" shows LED, the symbol_big_dot string, then
        // Paris, separated by spaces.
        val origin = title ?: originCityIata.orEmpty()
        val destination = detailsTitle ?: destinationCityIata.orEmpty()
        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView)
            .setParamsText("$origin ${getString(R.string.symbol_big_dot)} $destination")
    }

    override fun showSubscriptionNotAvailableForBusinessClassToast() =
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(activity)

    /**
     * This passes true as the second argument, while scrollTop below uses the one-argument form;
     * the presenter calls this one on tab reselect and scrollTop when a list asks for it.
     */
    override fun scrollToTop() = pageView.scrollToPosition(0, true)

    override fun scrollTop() = pageView.scrollToPosition(0)

    override fun hidePriceCalendarButton() {
        requireView().findViewById<ResultActionButtonsLayout>(R.id.actionButtons).hidePriceCalendar()
    }

    override fun showProgressDialog() {
        requireView().findViewById<View>(R.id.btnToolbarSubscribe).isEnabled = false
    }

    /**
     * The toolbar button is hidden without access to subscriptions, selected when subscribed and
     * disabled while the change is sent.
     */
    override fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean) {
        requireView().findViewById<View>(R.id.btnToolbarSubscribe).apply {
            visibility = if (state == SubscribeButtonState.HIDDEN) View.GONE else View.VISIBLE
            isEnabled = state != SubscribeButtonState.PROGRESS
            isSelected = state == SubscribeButtonState.SUBSCRIBED
        }
    }

    override fun showTicketNotFoundToast() = Toasts.showTicketNotFound(activity)

    override fun showNoInternetToast() = Toasts.showNoInternet(activity)

    override fun showTicketSubscriptionUpdateErrorMessage(isSubscribed: Boolean, error: Throwable) =
        Toasts.Subscriptions.showError(activity, error)

    override fun showDirectionSubscriptionUpdateErrorMessage(isSubscribed: Boolean, error: Throwable) {
        Toasts.Subscriptions.showError(activity, error)
        // After the error toast, the button is set back to the state given by isSubscribed without
        // animation, which ends the PROGRESS state set while the change was sent.
        setSubscribeButtonState(if (isSubscribed) SubscribeButtonState.SUBSCRIBED else SubscribeButtonState.UNSUBSCRIBED, false)
    }

    override fun dismissPopup() {
        // Hides the pop-up that showSmartFiltersPopUp makes visible.
        requireView().findViewById<View>(R.id.smartPopUp).visibility = View.GONE
    }

    /**
     * Only the tablet side menu has a reset button; this layout resets through the clear-filters
     * card of the list.
     */
    override fun setClearFiltersButtonEnabled(enabled: Boolean) {
    }

    override fun showSelectDirectFlightsDateDialog(dates: DirectFlightsData, originIata: String, destinationIata: String) {
    }

    override fun showSmartFiltersPopUp(smartFiltersViewModel: DynamicFiltersViewModel.SmartFilters) {
        // The pop-up's title and message come from the smart-filters model before it is shown.
        requireView().findViewById<SmartPopUpView>(R.id.smartPopUp).apply {
            setTitleText(smartFiltersViewModel.title)
            setMessageText(smartFiltersViewModel.message)
            visibility = View.VISIBLE
        }
    }

    override fun showHotelsSearchStartError() = Toasts.Hotels.showHotelsSearchStartError(activity)

    companion object {
        // @JvmStatic lets Java callers write ResultsFragment.newInstance() without going through
        // Companion.
        @JvmStatic
        fun newInstance() = ResultsFragment()
    }
}
