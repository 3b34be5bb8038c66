package ru.cyvatix.screen.searchform.simple.presenter

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.search.CalendarPickerAdditionalButtonClickedEvent
import ru.cyvatix.otto_events.search.PassengersChangedEvent
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent
import ru.cyvatix.otto_events.search.TripClassSelectedEvent
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchMvpView
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView
import timber.log.Timber

/**
 * Drives the one-way and round-trip page: the pickers it opens answer on the bus under this
 * page's request keys.
 */
class SimpleSearchFormPresenter(
    private val router: SearchFormRouter,
    private val interactor: SimpleSearchFormInteractor,
    private val commonInteractor: CommonSearchViewInteractor,
    private val minPricesInteractor: MinPricesInteractor,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val eventBus: BusProvider
) : BasePresenter<SimpleSearchMvpView>(), SimpleSearchView.SimpleSearchViewListener {

    private var registered = false

    /**
     * Set when this page's date picker opens; a picker closed without a choice leaves it set, so
     * the extra button's request code is what tells another screen's picker apart.
     */
    private var datePickerOpened = false

    override fun attachView(view: SimpleSearchMvpView) {
        super.attachView(view)
        if (!registered) {
            eventBus.register(this)
            registered = true
        }
        view.setSimpleSearchViewListener(this)
        load()
    }

    /**
     * Stored by another screen (the History page's suggestion, a search started anywhere): the form
     * shows it. The form's own edits are stored without this event; its own search stores what it
     * shows.
     */
    @Subscribe
    fun onSearchParamsChanged(event: SearchParamsChangedEvent) {
        minPricesInteractor.onDirectionChanged()
        load(reload = true)
    }

    private fun load(reload: Boolean = false) = manageSubscription(interactor.loadViewModel(reload)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ getView().updateView(it) }, Timber::e))

    fun onDetachedFromWindow() {
        if (registered) {
            eventBus.unregister(this)
            registered = false
        }
    }

    override fun onDirectDateClicked() {
        val viewModel = interactor.viewModel ?: return
        datePickerOpened = true
        router.showSimpleSearchDepartureCalendarScreen(viewModel.departDate, viewModel.returnDate,
            selectedDates(viewModel), viewModel.returnEnabled, true, REQUEST_KEY_DATES)
    }

    override fun onReturnDateClicked() {
        val viewModel = interactor.viewModel ?: return
        datePickerOpened = true
        router.showSimpleSearchReturnCalendarScreen(viewModel.departDate, viewModel.returnDate,
            viewModel.departDate, selectedDates(viewModel), true, true, REQUEST_KEY_DATES)
    }

    override fun onRemoveReturnClicked() {
        interactor.removeReturnDate()?.let { view.updateView(it) }
    }

    override fun onDepartureClicked() = router.openOriginAirportPickerScreen(REQUEST_KEY_ORIGIN)

    override fun onArrivalClicked() = router.openDestinationAirportPickerScreen(REQUEST_KEY_DESTINATION)

    /**
     * The places chosen from a picker no longer sit where they were chosen, so their statistics
     * sources are reset.
     */
    override fun onSwitchDirectionsClicked() {
        val viewModel = interactor.switchDirections() ?: return
        statsPrefsRepository.resetOriginSource()
        statsPrefsRepository.resetDestinationSource()
        minPricesInteractor.onDirectionChanged()
        view.switchSimpleSearchDirections(viewModel.departurePlace, viewModel.arrivalPlace)
    }

    override fun onSearchButtonClicked() {
        if (!commonInteractor.isInternetAvailable) {
            view.showNoInternetToast()
            return
        }
        val result = interactor.validateForSearch()
        if (!result.isValid) {
            view.showErrorToast(result.errorMessage)
            return
        }
        interactor.startSearch()
        router.showSearchingScreen()
    }

    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        val viewModel = when (event.requestCode) {
            REQUEST_KEY_ORIGIN -> interactor.setDeparturePlace(event.placeData)
            REQUEST_KEY_DESTINATION -> interactor.setArrivalPlace(event.placeData)
            else -> return
        }
        minPricesInteractor.onDirectionChanged()
        viewModel?.let { view.updateView(it) }
    }

    /**
     * The picker keeps this page's key when it moves from the departure to the return calendar;
     * the calendar type tells the two dates apart.
     */
    @Subscribe
    fun onDateSelected(event: CalendarPickerDateSelectedEvent) {
        if (event.requestCode != REQUEST_KEY_DATES) return
        datePickerOpened = event.calendarType == 0 && interactor.viewModel?.returnEnabled == true
        val viewModel = if (event.calendarType == 1) {
            interactor.setReturnDate(event.date)
        } else {
            interactor.setDepartDate(event.date)
        }
        viewModel?.let { view.updateView(it) }
    }

    /**
     * The return calendar's extra button is "without return ticket"; only this page's picker
     * sends this page's request code.
     */
    @Subscribe
    fun onCalendarAdditionalButtonClicked(event: CalendarPickerAdditionalButtonClickedEvent) {
        if (event.requestCode != REQUEST_KEY_DATES) return
        if (datePickerOpened) {
            datePickerOpened = false
            onRemoveReturnClicked()
        }
    }

    @Subscribe
    fun onPassengersChanged(event: PassengersChangedEvent) {
        commonInteractor.savePassengers(event.passengers)
        interactor.setPassengers(event.passengers)?.let { view.updateView(it) }
    }

    @Subscribe
    fun onTripClassSelected(event: TripClassSelectedEvent) {
        commonInteractor.saveTripClass(event.tripClass)
        interactor.setTripClass(event.tripClass)?.let { view.updateView(it) }
    }

    private fun selectedDates(viewModel: SimpleSearchFormViewModel): List<String> =
        listOfNotNull(viewModel.departDate, viewModel.returnDate.takeIf { viewModel.returnEnabled })

    companion object {
        const val REQUEST_KEY_ORIGIN = "simple_search_origin"
        const val REQUEST_KEY_DESTINATION = "simple_search_destination"
        const val REQUEST_KEY_DATES = "simple_search_dates"
    }
}
