/*
 * Drives the multi-city page: on attach it registers on the bus, becomes the view's listener and
 * loads the form. A tap on a segment's place or date records that segment in selectedSegment and
 * opens a picker with one of three request keys. The picker's answer comes back as a bus event, is
 * matched by its request code, applied to the recorded segment through the interactor, and the
 * form it returns is redrawn. selectedSegment is saved and restored with the view's state, so an
 * answer still reaches its segment after the view is recreated. Passengers and trip class go both
 * to the shared storage and into the multi-city form.
 */
package ru.cyvatix.screen.searchform.openjaw.presenter

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.search.PassengersChangedEvent
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent
import ru.cyvatix.otto_events.search.TripClassSelectedEvent
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawMvpView
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawViewSavedState
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import timber.log.Timber

/**
 * Drives the multi-city page. The segment whose picker is open is kept as the selected segment,
 * and the pickers answer on the bus under this page's request keys.
 */
class OpenJawSearchFormPresenter(
    private val interactor: OpenJawSearchFormInteractor,
    private val commonInteractor: CommonSearchViewInteractor,
    private val router: SearchFormRouter
) : BasePresenter<OpenJawMvpView>(), OpenJawView.OpenJawSearchViewListener {

    /**
     * The segment whose picker was opened last; picker answers are applied to it.
     */
    var selectedSegment = 0

    override fun attachView(view: OpenJawMvpView) {
        super.attachView(view)
        // Registered here and unregistered in detachView, so bus events are handled only while a
        // view is attached.
        BusProvider.getInstance().register(this)
        view.setOpenJawSearchViewListener(this)
        // The first load reuses the form the interactor already holds, if any; only
        // onSearchParamsChanged forces a read from the storage.
        load()
    }

    /**
     * Stored by another screen (an outdated multi-city history search, a search started anywhere):
     * the form shows it. The form's own edits are stored without this event.
     */
    @Subscribe
    fun onSearchParamsChanged(event: SearchParamsChangedEvent) = load(reload = true)

    /**
     * The read runs on the io scheduler and the form is drawn on the main thread; errors are only
     * logged.
     */
    private fun load(reload: Boolean = false) = manageSubscription(interactor.loadViewModel(reload)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ updateView(it) }, Timber::e))

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    override fun onOpenJawDepartPlaceClicked(segmentNumber: Int) {
        selectedSegment = segmentNumber
        router.openOriginAirportPickerScreen(REQUEST_KEY_ORIGIN)
    }

    override fun onOpenJawArrivalPlaceClicked(segmentNumber: Int) {
        selectedSegment = segmentNumber
        router.openDestinationAirportPickerScreen(REQUEST_KEY_DESTINATION)
    }

    override fun onOpenJawDateClicked(segmentNumber: Int) {
        selectedSegment = segmentNumber
        // Without a loaded form no picker opens, though selectedSegment has already changed.
        val segments = interactor.viewModel?.segments ?: return
        // The picker may not go before the date of the previous segment.
        val previousDate = segments.take(segmentNumber).mapNotNull { it.date }.lastOrNull()
        // Passes the earliest allowed date, the dates on all segments, this segment's own date and
        // the key its answer will carry.
        router.showOpenJawSearchCalendarScreen(previousDate, interactor.getSelectedDates(),
            segments[segmentNumber].date, REQUEST_KEY_DATE)
    }

    override fun onAddOpenJawSegmentClicked() {
        // Only when the form allows another segment; a null result means no form is loaded and
        // nothing is redrawn.
        if (interactor.viewModel?.enableAddSegmentButton == true) interactor.addSegment()?.let { updateView(it) }
    }

    override fun onRemoveOpenJawSegmentClicked() {
        if (interactor.viewModel?.enableRemoveSegmentButton == true) interactor.removeSegment()?.let { updateView(it) }
    }

    override fun onSearchButtonClicked() {
        // The network is checked before the form, so offline only the connection toast shows.
        if (!commonInteractor.isInternetAvailable) {
            view.showNoInternetToast()
            return
        }
        // This also validates and stores the form.
        val result = interactor.validateForSearch()
        if (!result.isValid) {
            view.showErrorToast(result.errorMessage)
            return
        }
        // The search is started before the searching screen is shown.
        interactor.startSearch()
        router.showSearchingScreen()
    }

    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        // Answers with any other request code belong to other pickers and are ignored.
        val viewModel = when (event.requestCode) {
            REQUEST_KEY_ORIGIN -> interactor.setDeparturePlace(selectedSegment, event.placeData)
            // Setting an arrival may also fill the next segment's origin, which the redraw shows.
            REQUEST_KEY_DESTINATION -> interactor.setArrivalPlace(selectedSegment, event.placeData)
            else -> return
        }
        viewModel?.let { updateView(it) }
    }

    @Subscribe
    fun onDateSelected(event: CalendarPickerDateSelectedEvent) {
        // Date answers for other request keys are left to their own pages.
        if (event.requestCode == REQUEST_KEY_DATE) {
            interactor.setDate(selectedSegment, event.date)?.let { updateView(it) }
        }
    }

    @Subscribe
    fun onPassengersChanged(event: PassengersChangedEvent) {
        // Stored in the shared settings first, then set in the multi-city form.
        commonInteractor.savePassengers(event.passengers)
        interactor.setPassengers(event.passengers)?.let { updateView(it) }
    }

    @Subscribe
    fun onTripClassSelected(event: TripClassSelectedEvent) {
        commonInteractor.saveTripClass(event.tripClass)
        interactor.setTripClass(event.tripClass)?.let { updateView(it) }
    }

    fun onSaveInstanceState(state: OpenJawViewSavedState): OpenJawViewSavedState {
        // Kept so a picker's answer reaches the same segment after the view is recreated.
        state.selectedSegment = selectedSegment
        return state
    }

    fun onRestoreInstanceState(state: OpenJawViewSavedState) {
        selectedSegment = state.selectedSegment
    }

    /**
     * Every redraw goes through the view's updateView.
     */
    private fun updateView(viewModel: OpenJawSearchFormViewModel) = view.updateView(viewModel)

    /**
     * These keys tell this page's picker answers apart from others on the same bus.
     */
    companion object {
        const val REQUEST_KEY_ORIGIN = "open_jaw_origin"
        const val REQUEST_KEY_DESTINATION = "open_jaw_destination"
        const val REQUEST_KEY_DATE = "open_jaw_date"
    }
}
