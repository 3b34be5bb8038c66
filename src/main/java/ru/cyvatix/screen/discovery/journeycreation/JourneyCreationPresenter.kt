/*
 * Holds the journey being edited as one immutable JourneyData and replaces it with a changed copy
 * on every edit. Public setters, view callbacks and bus events all go through change, and the
 * view-side ones then call update, which rebuilds the whole JourneyCreationModel for the view.
 * attachView registers on the bus and then either shows the current data or first loads a saved
 * journey. detachView unregisters. onCreateButtonClicked checks login, destinations and dates, and
 * only then does save hand the data to the interactor and route the result.
 */
package ru.cyvatix.screen.discovery.journeycreation

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.DayOfWeek
import ru.cyvatix.BusProvider
import ru.cyvatix.api.discover.params.JourneyPlace
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.discover.JourneyCategoriesSelectedEvent
import ru.cyvatix.otto_events.discover.JourneyCreatedEvent
import ru.cyvatix.otto_events.discover.JourneyUpdatedEvent
import ru.cyvatix.otto_events.search.CalendarPickerAdditionalButtonClickedEvent
import ru.cyvatix.repositories.pricemap.PriceMapFilters
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.additional.AdditionalItem
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.dates.DatesItem
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.directions.DirectionsItem
import ru.cyvatix.screen.journeys.events.JourneyDestinationsSelectedEvent
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

/**
 * The settings of a new or saved journey: origin, destinations or categories, dates, trip length,
 * budget, weekdays and visa rules; the pickers report back through the bus.
 */
class JourneyCreationPresenter(
    private val interactor: JourneyCreationInteractor,
    private val router: JourneyCreationRouter
) : BasePresenter<JourneyCreationView>(), JourneyCreationCallbacks {

    /**
     * The presenter is registered only while a view is attached, so picker results posted while it
     * is detached are not received.
     */
    private val eventBus = BusProvider.getInstance()
    /**
     * Starts as default data built at construction. A loaded journey or the price map filters
     * replace it later.
     */
    private var data: JourneyData = interactor.createDefaultData()
    /**
     * The id is kept until a load succeeds, so a failed load is tried again on the next attach.
     */
    private var journeyToLoad: String? = null

    /**
     * Must be called before attachView for the saved journey to be loaded.
     */
    fun setInitialJourneyId(journeyId: String) {
        journeyToLoad = journeyId
    }

    /**
     * These setters change the data without calling update, so the view sees the change only on
     * the next update.
     */
    fun setJourneyStartDate(date: String) = change { copy(dateRangeStart = date) }

    fun setJourneyEndDate(date: String) = change { copy(dateRangeEnd = date) }

    fun setJourneyDestinations(destinations: List<JourneyPlaceParcelable>) = change { copy(destinations = destinations) }

    fun setJourneyCategories(categories: List<String>) = change { copy(categories = categories) }

    fun setJourneyDiagnosticResults(warnings: List<String>) = change { copy(warnings = warnings) }

    fun setJourneyName(name: String) = change { copy(name = name) }

    fun setJourneyDuration(min: Int, max: Int) = change { copy(durationMin = min, durationMax = max) }

    /**
     * This does not redraw either. If called before attach, the filters appear in the first
     * update.
     */
    fun setPriceMapFilters(filters: PriceMapFilters) {
        data = interactor.applyPriceMapFilters(data, filters)
    }

    override fun attachView(view: JourneyCreationView) {
        super.attachView(view)
        eventBus.register(this)
        // A local copy lets the null check smart-cast the id.
        val journeyId = journeyToLoad
        if (journeyId == null) {
            // posted: the fragment makes its settings list only after the view is attached
            manageSubscription(AndroidSchedulers.mainThread().scheduleDirect(::update))
        } else {
            view.showProgress()
            manageSubscription(interactor.loadJourney(journeyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cleared only on success, so a detach and reattach after this point does not
                    // load the journey again.
                    journeyToLoad = null
                    data = it
                    getView().hideProgress()
                    update()
                }, {
                    Timber.e(it)
                    getView().hideProgress()
                    getView().showDefaultErrorMessage(it)
                }))
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering comes before the base detach, so no bus event can reach update once the
        // view is going away.
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    override fun onOriginClicked() = router.showOriginPicker()

    override fun onPlacesClicked() = router.showPlacesPicker(data.destinations)

    override fun onCategoriesClicked() = router.showCategoriesPicker(data.categories)

    override fun onDatesClicked() = router.showCalendar(data.dateRangeStart, data.dateRangeEnd)

    override fun onDurationChanged(min: Int, max: Int) = changeAndUpdate { copy(durationMin = min, durationMax = max) }

    override fun onBudgetChanged(value: Long?) = changeAndUpdate { copy(budgetValue = value) }

    /**
     * The day is added to or removed from a new list, and the old data is never changed in place.
     */
    override fun onDayOfWeekSelected(dayOfWeek: DayOfWeek, isSelected: Boolean) = changeAndUpdate {
        copy(departureWeekdays = if (isSelected) departureWeekdays + dayOfWeek else departureWeekdays - dayOfWeek)
    }

    override fun onDirectChecked(isChecked: Boolean) = changeAndUpdate { copy(directFlightsOnly = isChecked) }

    override fun onWithoutVisaChecked(isChecked: Boolean) = changeAndUpdate { copy(withoutVisa = isChecked) }

    override fun onEuVisaChecked(isChecked: Boolean) = changeAndUpdate { copy(euVisa = isChecked) }

    override fun onAirportVisaChecked(isChecked: Boolean) = changeAndUpdate { copy(airportVisa = isChecked) }

    /**
     * All three visa flags are cleared in one change and one redraw.
     */
    override fun onVisaRulesCleared() = changeAndUpdate { copy(withoutVisa = false, euVisa = false, airportVisa = false) }

    @Subscribe
    fun onOriginSelected(event: AirportSelectedEvent) {
        // Other pickers post the same event type, so only results carrying the origin request code
        // are handled.
        if (event.requestCode != JOURNEY_ORIGIN_REQUEST_CODE) return
        val place = event.placeData
        // The origin is always stored with type city. It uses the place's city code when present
        // and otherwise the place's own code.
        changeAndUpdate { copy(origin = JourneyPlace(place.cityCode ?: place.code, CITY)) }
    }

    /** Destinations and categories exclude each other. */
    @Subscribe
    fun onDestinationsSelected(event: JourneyDestinationsSelectedEvent) {
        // The picker screen is closed before the data changes and the list is redrawn.
        router.close()
        changeAndUpdate { copy(destinations = event.selectedDestinations, categories = emptyList()) }
    }

    @Subscribe
    fun onCategoriesSelected(event: JourneyCategoriesSelectedEvent) {
        router.close()
        // Only the codes of the selected categories are kept.
        changeAndUpdate { copy(categories = event.selectedCategories.map { it.code }, destinations = emptyList()) }
    }

    /** The first date picked starts the range, a later one ends it; an earlier one starts it anew. */
    @Subscribe
    fun onDateSelected(event: CalendarPickerDateSelectedEvent) {
        // Only dates from the calendar opened for journey creation are handled.
        if (event.calendarType != CALENDAR_TYPE) return
        val start = data.dateRangeStart
        changeAndUpdate {
            // If there is a start but no end, a date on or after the start ends the range. For
            // example, with the start on day 10, picking day 8 gives −2 days, so day 8 becomes the
            // new start and the end stays null. When the range is already complete, any pick
            // starts a new range.
            if (start == null || dateRangeEnd != null || DateUtils.getDaysBetween(start, event.date) < 0) {
                copy(dateRangeStart = event.date, dateRangeEnd = null)
            } else {
                copy(dateRangeEnd = event.date)
            }
        }
    }

    /** "Whenever": the journey has no dates. */
    @Subscribe
    fun onAnyDatesSelected(event: CalendarPickerAdditionalButtonClickedEvent) {
        // There is no calendar type check here, so this runs for any press of the calendar's extra
        // button.
        changeAndUpdate { copy(dateRangeStart = null, dateRangeEnd = null) }
    }

    fun onCreateButtonClicked() {
        // A local copy lets the nullable dates smart-cast and fixes the data that is checked and
        // then saved.
        val data = data
        // The checks run in this order: login, then at least one destination or category, then a
        // complete date range at least as long as the minimum duration. For example, a 5-day range
        // with durationMin 7 shows the dates error.
        when {
            !interactor.isLoggedIn() -> router.showLoginDialog()
            data.destinations.isEmpty() && data.categories.isEmpty() -> view.showDestinationsErrorMessage()
            data.dateRangeStart != null && data.dateRangeEnd != null &&
                DateUtils.getDaysBetween(data.dateRangeStart, data.dateRangeEnd) < data.durationMin -> view.showDatesErrorMessage()
            else -> save(data)
        }
    }

    private fun save(data: JourneyData) {
        view.showProgress()
        manageSubscription(interactor.saveJourney(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ journeyId ->
                view.hideProgress()
                // The screen closes before the message and the events, for both outcomes.
                router.close()
                // Creation versus editing is decided from the data at save time, not from the
                // result.
                if (data.journeyId == null) {
                    view.showJourneyCreatedMessage()
                    eventBus.post(JourneyCreatedEvent())
                    // Only a new journey opens its own screen, using the id the server returned.
                    router.openCreatedJourneyScreen(journeyId)
                } else {
                    view.showJourneyUpdatedMessage()
                    eventBus.post(JourneyUpdatedEvent(journeyId))
                }
            }, {
                Timber.e(it)
                view.hideProgress()
                // A duplicate gets its own message, and every other error shows the default one.
                if (it is JourneyCreationInteractor.DuplicateJourneyException) {
                    view.showDuplicateJourneyErrorMessage()
                } else {
                    view.showDefaultErrorMessage(it)
                }
            }))
    }

    /**
     * Applies the change to the current data without redrawing.
     */
    private fun change(change: JourneyData.() -> JourneyData) {
        data = data.change()
    }

    /**
     * Every view-side change redraws the whole settings list.
     */
    private fun changeAndUpdate(change: JourneyData.() -> JourneyData) {
        change(change)
        update()
    }

    /**
     * Builds the whole screen model from the current data. It runs after each view-side change and
     * once the initial data is ready.
     */
    private fun update() {
        val data = data
        val destinationsName = interactor.getDestinationsName(data)
        view.update(JourneyCreationModel(
            isNewJourney = data.journeyId == null,
            directions = DirectionsItem(
                interactor.getOriginName(data),
                destinationsName,
                when {
                    // Destinations take precedence over categories here, the same order
                    // getDestinationsName uses.
                    data.destinations.isNotEmpty() -> DirectionsItem.DESTINATION_PLACE
                    data.categories.isNotEmpty() -> DirectionsItem.DESTINATION_CATEGORIES
                    else -> DirectionsItem.DESTINATION_NONE
                }
            ),
            dates = DatesItem(
                0,
                getDurationRangeBarMaxValue(data.dateRangeStart, data.dateRangeEnd),
                data.durationMin,
                data.durationMax,
                data.dateRangeStart,
                data.dateRangeEnd
            ),
            additional = AdditionalItem(
                isDirect = data.directFlightsOnly,
                budget = AdditionalItem.Budget(0, BUDGET_MAX_STEPS, BUDGET_STEP, data.budgetCurrency, data.budgetValue),
                departureDays = createWeekDaysModel(data.departureWeekdays, data.dateRangeStart, data.dateRangeEnd, data.durationMin),
                isVisaRulesEnabled = interactor.isVisaRulesEnabled(),
                withoutVisa = data.withoutVisa,
                euVisa = data.euVisa,
                airportVisa = data.airportVisa,
                journeyName = data.name,
                generatedHintName = interactor.getGeneratedName(data),
                hasBudgetWarning = WARNING_BUDGET in data.warnings,
                hasVisaWarning = WARNING_VISA in data.warnings,
                hasDirectFlightWarning = WARNING_DIRECT in data.warnings
            )
        ))
    }

    companion object {
        /** The request code and calendar type the router opens its pickers with. */
        private const val JOURNEY_ORIGIN_REQUEST_CODE = "JOURNEY_ORIGIN_REQUEST_CODE"
        private const val CALENDAR_TYPE = 4
        private const val CITY = "city"
        private const val BUDGET_MAX_STEPS = 50
        private const val BUDGET_STEP = 1000
        /**
         * These warning codes are looked up in data.warnings to flag the budget, visa and
         * direct-flight settings.
         */
        private const val WARNING_BUDGET = "budget"
        private const val WARNING_VISA = "visa"
        private const val WARNING_DIRECT = "direct_flights_only"
    }
}
