/*
 * Shows the waiting screen of a ticket search and passes user actions to a presenter obtained from
 * a Dagger component. onCreate builds that component and sets the presenter. The presenter then
 * drives the screen through SearchingView callbacks that set the title, the found-ticket count and
 * price, placeholders, toasts and the move to results. Every onResume calls the presenter's
 * onNewSearch. One shared AnimatorSet performs the cross-fade between the progress views and the
 * no-results placeholder, and each transition cancels the previous one before starting.
 */
package ru.cyvatix.screen.searching

import android.animation.AnimatorSet
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.ixdelia.navigation.OnRootReselectHandler
import com.ixdelia.ui.progress.PlanesProgressView
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.results.view.ResultActionButtonsLayout
import ru.cyvatix.screen.searching.hints.WaitingHintsViewModel
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder
import ru.cyvatix.ui.ResultsSideMenu
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ProgressButton
import ru.cyvatix.ui.views.SearchParamsToolbarView
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DensityUtil
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class SearchingFragment : BaseMvpFragment<SearchingView, SearchingPresenter>(), SearchingView, OnRootReselectHandler,
    BackPressable, OnNewSearchHandler {

    /**
     * Holds the running cross-fade. It is replaced on every show or hide of the placeholder, so at
     * most one transition runs at a time.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Stays null until createComponent runs in onCreate. Because retainInstance is set, the
     * component lives as long as the retained fragment instance.
     */
    private var component: SearchingComponent? = null

    /**
     * Also called from onResume, so the presenter gets this signal each time the screen comes back
     * to the foreground.
     */
    override fun onNewSearch() {
        getPresenter().onNewSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // This must run before the next line, because the component is null until built. If it
        // were still null, the let would silently skip setting the presenter.
        createComponent()
        component?.let { setPresenter(it.getSearchingPresenter()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        // Inflated with attachToRoot false, so the fragment manager attaches the view.
        return inflater.inflate(R.layout.searching_fragment, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The landscape-tablet layout is expected to hold the side menu, while other layouts use
        // the bottom action buttons. Only the button lookup tolerates a missing view.
        if (isLandscapeTablet) {
            requireView().findViewById<ResultsSideMenu>(R.id.sideMenu).type = ResultsMenuType.SEARCHING
        } else {
            requireView().findViewById<ResultActionButtonsLayout>(R.id.actionButtons)?.type = ResultsMenuType.SEARCHING
        }
        // The drawn shadow view is shown only below API 21, where platform view elevation is not
        // available.
        requireView().findViewById<View>(R.id.menuShadow)?.isVisible = Build.VERSION.SDK_INT < 21
        requireView().findViewById<View>(R.id.searchParamsView).setOnClickListener {
            // The click reaches the presenter only when Hacks.needToPreventDoubleClick() returns
            // false.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onSearchFormButtonClicked()
            }
        }
        // The toolbar's subscribe button and its divider are hidden on this screen.
        requireView().findViewById<ProgressButton>(R.id.btnToolbarSubscribe).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.divider).apply {
            visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        onNewSearch()
    }

    override fun onDestroyView() {
        // Dismisses any dialog opened through the activity's dialog delegate before the view goes
        // away.
        baseActivity.getDialogDelegate().dismissDialog()
        super.onDestroyView()
    }

    /**
     * Returns the presenter already set in onCreate instead of building a new one, so it depends
     * on onCreate having run first.
     */
    override fun createPresenter(): SearchingPresenter {
        return getPresenter()
    }

    /**
     * Only the side menu is updated and isCheckAnimated is not used. In layouts without a side
     * menu, the safe cast makes this a no-op.
     */
    override fun setSubscribeButtonState(buttonState: SubscribeButtonState, isCheckAnimated: Boolean) {
        (view?.findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.setSubscribeButtonState(buttonState)
    }

    override fun setFoundTicketsCountAndPrice(
        count: Int,
        price: String,
        passengersCount: Int,
        isPerPassengerPrice: Boolean
    ) {
        (view?.findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.setFoundTicketsCount(count)

        // For example, a count of 0 shows the plain "searching" title. A count of 3 with price
        // "100" picks the plural form for 3 and formats it with 3 and "100".
        view?.findViewById<TextView>(R.id.tvTicketsFound)?.let {
            it.text = if (count == 0) {
                getString(R.string.waiting_title_searching)
            } else {
                resources.getQuantityString(R.plurals.waiting_label_tickets_from_price, count, count, price)
            }
        }

        // The base message always appears. With 2 or more passengers it gets ".\n", the
        // price-shown text, a space and either the per-passenger or the all-passengers label. With
        // 1 passenger only the base message is shown.
        view?.findViewById<TextView>(R.id.searchMessage)?.let { searchMessage ->
            val stringBuilder = StringBuilder()
            stringBuilder.append(getString(R.string.waiting_message_searching))
            if (passengersCount > 1) {
                stringBuilder.append(".\n")
                stringBuilder.append(getString(R.string.waiting_message_price_shown))
                if (isPerPassengerPrice) {
                    stringBuilder.append(" ")
                    stringBuilder.append(resources.getString(R.string.settings_price_display_per_passenger))
                } else {
                    stringBuilder.append(" ")
                    stringBuilder.append(resources.getString(R.string.settings_price_display_per_all_passengers))
                }
            }
            searchMessage.text = stringBuilder.toString()
        }
    }

    override fun showWaitingHints(waitingHintsViewModel: WaitingHintsViewModel) {

    }

    override fun setTitleData(origin: String, destination: String, isMultiway: Boolean, departDate: String, returnDate: String?) {
        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView).setParamsText(
            buildTitleString(origin, destination, isMultiway, departDate, returnDate)
        )
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(activity)
    }

    override fun showSubscriptionNotAvailableForBusinessClassToast() {
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(activity)
    }

    override fun showSubscriptionErrorToast(throwable: Throwable) {
        Toasts.Subscriptions.showError(activity, throwable)
    }

    /**
     * Fills the placeholder with the error title, the given message and the cat icon, then fades
     * it in over the progress views.
     */
    override fun showErrorPlaceholder(message: String) {
        requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).setData(R.string.error, message, R.drawable.ic_error_cat)
        showNoResultsView()
    }

    override fun showNoResultsPlaceholder() {
        requireView().findViewById<SearchingPlaceHolder>(R.id.noResults)
            .setData(R.string.waiting_label_no_results, getString(R.string.label_no_results_change_dates), R.drawable.ic_error_cat)
        showNoResultsView()
    }

    override fun setProgress(progress: Int) {

    }

    override fun buildPlanePath(searchParams: SearchParams, position: Int) {

    }

    override fun setMapPosition(markerPositions: List<LatLng>) {

    }

    /**
     * The ticket count is not used; the presenter decides how to show the results.
     */
    override fun finishSearching(tickets: Int) {
        getPresenter().showResults()
    }

    private fun showNoResultsView() {
        // Cancelling the running set first stops an earlier transition from fighting this one over
        // the same views' alpha and visibility.
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        animatorSet = AnimatorSet()
        // Fades the placeholder in while the action buttons, count, message and progress view fade
        // out together and end as GONE. A view missing from the layout is just left out of the
        // set.
        val animNoResults = animatorSet?.play(requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).fadeIn(false))
        requireView().findViewById<ResultActionButtonsLayout>(R.id.actionButtons)?.let { animNoResults?.with(it.fadeOut(View.GONE, false)) }
        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let { animNoResults?.with(it.fadeOut(View.GONE, false)) }
        requireView().findViewById<TextView>(R.id.searchMessage)?.let {
            animNoResults?.with(it.fadeOut(View.GONE, false))
        }
        requireView().findViewById<PlanesProgressView>(R.id.progressView)?.let {
            animNoResults?.with(it.fadeOut(View.GONE, false))
        }
        animatorSet?.start()
        (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.stopProgressBar()
    }

    override fun showSubscribePromotionView() {

    }

    override fun hideWhatsNewView() {

    }

    override fun hidePriceCalendarButton() {
        (view?.findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.hidePriceCalendar()
        view?.findViewById<ResultActionButtonsLayout>(R.id.actionButtons)?.hidePriceCalendar()
    }

    override fun animateSubscribeButton() {

    }

    /**
     * This is the reverse of showNoResultsView: the placeholder fades out to GONE, the progress
     * views fade back in, and the side-menu progress bar restarts.
     */
    private fun hideNoResultsView() {
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        animatorSet = AnimatorSet()
        val animNoResults = animatorSet?.play(requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).fadeOut(View.GONE, false))
        requireView().findViewById<ResultActionButtonsLayout>(R.id.actionButtons)?.let {
            animNoResults?.with(it.fadeIn(false))
        }
        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let { animNoResults?.with(it.fadeIn(false)) }
        requireView().findViewById<TextView>(R.id.searchMessage)?.let { animNoResults?.with(it.fadeIn(false)) }
        requireView().findViewById<PlanesProgressView>(R.id.progressView)?.let {
            animNoResults?.with(it.fadeIn(false))
        }
        animatorSet?.start()
        (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.startProgressBar()
    }

    /**
     * Each new search returns the screen from any placeholder to the progress state.
     */
    override fun onSearchStarted() {
        hideNoResultsView()
    }

    override fun showAds() {
        // The interstitial is requested only when the host is MainActivity; any other host leaves
        // this as a no-op.
        val activity = activity
        if (activity is MainActivity) {
            activity.showInterstitial()
        }
    }

    override fun onReselect(): Boolean {
        // Returns the presenter's answer on whether the reselect was handled.
        return presenter.onTabReselect()
    }

    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    private fun createComponent() {
        // Combines the app-wide component with a FragmentModule bound to this fragment.
        component = DaggerSearchingComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    /**
     * Builds "origin <dot> destination, depart[ - return]", using the three-dots symbol for
     * multiway routes. Both dates are parsed as "yyyy-MM-dd".
     */
    private fun buildTitleString(origin: String, destination: String, isMultiway: Boolean, departDate: String, returnDate: String?): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(origin)
        stringBuilder.append(" ")
        if (isMultiway) {
            stringBuilder.append(resources.getString(R.string.symbol_three_big_dots))
        } else {
            stringBuilder.append(resources.getString(R.string.symbol_big_dot))
        }

        // One-way titles always use "d MMMM". For round trips, a portrait tablet keeps "d MMMM", a
        // low-density screen uses "dd.MM", and any other screen uses "dd MMM". For example, a
        // round trip on a normal-density phone formats both dates as "dd MMM".
        val dateFormat = if (returnDate != null) {
            if (AndroidUtils.isTablet(activity) && AndroidUtils.isPortrait(activity!!)) {
                "d MMMM"
            } else {
                if (DensityUtil.isLowDensity(activity)) {
                    "dd.MM"
                } else {
                    "dd MMM"
                }
            }

        } else {
            "d MMMM"
        }

        stringBuilder.append(" ")
        stringBuilder.append(destination)
        stringBuilder.append(", ")
        stringBuilder.append(DateUtils.convertDateFromToWithoutDot(departDate, "yyyy-MM-dd", dateFormat))
        // The return part and its dash are appended only when a return date is given, and they use
        // the same format as the departure date.
        if (returnDate != null) {
            stringBuilder.append(" ")
            stringBuilder.append(getString(R.string.symbol_dash))
            stringBuilder.append(" ")
            stringBuilder.append(DateUtils.convertDateFromToWithoutDot(returnDate, "yyyy-MM-dd", dateFormat))
        }

        return stringBuilder.toString()
    }

    override fun showSelectedTicketLayout(show: Boolean) {

    }
}
