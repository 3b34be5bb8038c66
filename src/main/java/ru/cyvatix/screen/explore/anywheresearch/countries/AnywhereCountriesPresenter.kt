/*
 * Drives the anywhere countries list from the interactor's search parameters. On attach it
 * registers on the event bus, applies any stored origin and subscribes to the interactor's
 * parameter stream; each new value goes to loadCountries. Callbacks from the adapter, the duration
 * dialog and the date picker send changes to the interactor. Filter changes and retries reload
 * directly. loadCountries skips parameters equal to the last ones unless forced, and keeps only
 * one request in flight. Results are rendered on the main thread.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries

import com.ixdelia.navigation.AppRouter
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import ru.cyvatix.BusProvider
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor
import ru.cyvatix.screen.explore.anywheresearch.calendar.AnywhereDatePickerFragment
import ru.cyvatix.screen.explore.anywheresearch.countries.adapter.AnywhereCountriesAdapter
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountriesFiltersModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountryModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.directions.AnywhereDirectionsFragment
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

class AnywhereCountriesPresenter(
    private val interactor: AnywhereSearchInteractor,
    private val appRouter: AppRouter,
    private val exploreStatistics: ExploreStatistics,
    private val remoteConfigRepository: AsRemoteConfigRepository)
    : BasePresenter<AnywhereCountriesView>(),
    AnywhereCountriesAdapter.AnywhereCountriesAdapterListener,
    AnywhereDurationDialogView.DurationDialogListener,
    AnywhereDatePickerFragment.AnywhereDatePickerListener {

    /**
     * Read from remote config on every access, so showProgress and showCountries can see different
     * values.
     */
    val showQuickFilters: Boolean
        get() = remoteConfigRepository.isAnywhereQuickFiltersEnabled

    /**
     * Only the latest request is kept here so that starting a new one can dispose the previous
     * one.
     */
    private var countriesDisposable: Disposable? = null
    /**
     * The origin code and name are applied on attach only when both are set.
     */
    var originCityCode: String? = null
    var originCityName: String? = null
    /**
     * Compared with new parameters to skip reloading identical searches.
     */
    private var lastSearchParams: AnywhereSearchParams? = null

    /**
     * Registering on the bus lets onAirportSelectedEvent receive airport picks until detachView
     * unregisters.
     */
    override fun attachView(view: AnywhereCountriesView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)
        updateOriginIfPresents(originCityCode, originCityName)

        interactor.observeSearchParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadCountries(it) }
            .addTo(disposables)
    }

    /**
     * Search parameters are saved before the bus registration and the base detach are torn down.
     */
    override fun detachView(retainInstance: Boolean) {
        interactor.saveSearchParams()
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * The country code and minimum price are written into the statistics data before the open
     * event is sent.
     */
    override fun onCountryClicked(country: AnywhereCountryModel) {
        appRouter.openScreen(AnywhereDirectionsFragment.create(country.countryCode))

        with(exploreStatistics.statisticsData) {
            this.country = country.countryCode
            this.minPrice = country.minPrice
        }
        exploreStatistics.sendEvent(ExploreStatisticsEvent.AnywhereCountryOpen)
    }

    override fun onDurationParamsChanged(isWeekendTrip: Boolean, durationParams: Pair<Int, Int>?) {
        interactor.updateDuration(isWeekendTrip, durationParams)
    }

    override fun onFilterApplied(filterItem: DirectionFilterItem) {
        interactor.applyFilter(filterItem.filter)
        // Forced because filtering may not change the compared parameters. With showProgress false
        // the progress state is skipped.
        loadCountries(interactor.getSearchParams(), force = true, showProgress = false)
    }

    override fun onMonthsSelected(months: Set<LocalDate>) {
        val monthsList = months.map(DateUtils::convertLocalDateToServer)
        interactor.updateSelectedMonths(monthsList)
    }

    override fun onDatesSelected(startDate: LocalDate?, endDate: LocalDate?) {
        interactor.updateDateRange(
            startDate?.let { DateUtils.convertLocalDateToServer(it) },
            endDate?.let { DateUtils.convertLocalDateToServer(it) }
        )
    }

    /**
     * Does nothing unless both the code and the name are non-null.
     */
    fun updateOriginIfPresents(originCode: String?, originName: String?) {
        if (originCode == null || originName == null) return
        interactor.updateOrigin(originName, originCode)
    }

    fun onDepartureClicked() {
        appRouter.openOverlay(
            SelectAirportFragment.newInstance(303, arrayOf("city"), null)
        )
    }

    /**
     * The picker opens with the current months, using an empty list when there are none, and with
     * the current dates. This presenter receives its callbacks.
     */
    fun onDatesClicked() {
        val searchParams = interactor.getSearchParams()
        appRouter.openOverlay(
            AnywhereDatePickerFragment.create(
                selectedMonths = searchParams.months ?: emptyList(),
                departDate = searchParams.departureDate,
                returnDate = searchParams.returnDate,
                listener = this
            )
        )
    }

    fun onClearDatesClicked() {
        interactor.clearDates()
    }

    fun onRetryClicked() {
        // Forced so that a failed search can be repeated with unchanged parameters.
        loadCountries(interactor.getSearchParams(), force = true)
    }

    @Subscribe
    fun onAirportSelectedEvent(event: AirportSelectedEvent) {
        val cityName = event.placeData.name
        val cityCode = event.placeData.code
        if (cityName != null && cityCode != null) {
            interactor.updateOrigin(cityName, cityCode)
        }
    }

    /**
     * If the same parameters arrive twice from the stream, the second call returns at the equality
     * check. A retry passes force = true and reloads anyway.
     */
    fun loadCountries(
        newParams: AnywhereSearchParams,
        force: Boolean = false,
        showProgress: Boolean = true
    ) {
        if (lastSearchParams == newParams && !force) {
            return
        }

        lastSearchParams = newParams
        if (showProgress) {
            view.showProgress(interactor.getFilterItems(), showQuickFilters)
        }
        view.setSearchParams(newParams)

        // Disposing the previous request keeps an older response from overwriting results for
        // newer parameters.
        countriesDisposable?.dispose()
        countriesDisposable = interactor.loadCountries(newParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showCountries, ::showError)
            .addTo(disposables)
    }

    /**
     * With quick filters enabled, a filters model is placed first, so ten countries give eleven
     * items. An empty result shows the no-results state without calling hideProgress.
     */
    fun showCountries(countries: List<AnywhereCountryModel>) {
        if (countries.isNotEmpty()) {
            val models = if (showQuickFilters) {
                listOf(AnywhereCountriesFiltersModel(interactor.getFilterItems(), false)) + countries
            } else {
                countries
            }
            view.setItems(models)
            view.hideProgress()
        } else {
            view.showNoResults()
        }
    }

    fun showError(error: Throwable) {
        Timber.e(error)
        view.showError()
    }

}
