/*
 * Keeps a draft of the price map's search parameters and active direction filters, copied from
 * PriceMapInteractor at construction, and lets the filters screen edit that draft. Each user
 * callback (dates, months, trip type, duration, budget, direct flights, CIS, visa) replaces
 * searchParams or changes activeFilters. Most callbacks then call updateView, which sends the
 * params and a rebuilt list of filter items to the view. The visa choice is also tracked in
 * selectedVisaFilter, so that setSelectedVisaFilter can swap it in activeFilters. Nothing reaches
 * the interactor until onApplyFilters; date picking goes through an overlay that reports back
 * through AnywhereDatePickerListener.
 */
package ru.cyvatix.screen.pricemap.filters

import com.ixdelia.navigation.AppRouter
import org.threeten.bp.LocalDate
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.explore.anywheresearch.calendar.AnywhereDatePickerFragment
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionDirectFlightFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionPriceFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSchengenVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutCISFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.pricemap.map.PriceMapInteractor
import ru.cyvatix.utils.DateUtils

class PriceMapFiltersPresenter(
    private val appRouter: AppRouter,
    private val priceMapInteractor: PriceMapInteractor
) : BasePresenter<PriceMapFiltersView>(),
    AnywhereDatePickerFragment.AnywhereDatePickerListener {

    /**
     * A separate list filled from the interactor's filters, so adding or removing here leaves the
     * interactor's list alone until apply.
     */
    val activeFilters: MutableList<DirectionFilter> = mutableListOf()
    /**
     * A working copy that is replaced with copy() on every change rather than edited in place.
     */
    var searchParams = priceMapInteractor.getSearchParams().copy()

    init {
        activeFilters.addAll(priceMapInteractor.getFilters().activeFilters)
    }

    /**
     * This comes after the init block because Kotlin runs initializers in textual order, and
     * getInitialVisaFilter reads the already filled activeFilters.
     */
    private var selectedVisaFilter: DirectionFilter? = getInitialVisaFilter()

    override fun attachView(view: PriceMapFiltersView) {
        super.attachView(view)
        view.setUpVisaFilters(priceMapInteractor.isRussia())
        getInitialVisaFilter()
        updateView()
    }

    /**
     * Picking whole months clears any exact departure and return dates, so the two date modes
     * never coexist.
     */
    override fun onMonthsSelected(months: Set<LocalDate>) {
        searchParams =
            searchParams.copy(
                departureDate = null,
                returnDate = null,
                months = months.map { DateUtils.convertLocalDateToServer(it) }
            )
        updateView()
    }

    /**
     * Exact dates clear the month selection, and a missing return date makes the trip one-way.
     */
    override fun onDatesSelected(departureDate: LocalDate?, returnDate: LocalDate?) {
        searchParams =
            searchParams.copy(
                departureDate = departureDate?.let { DateUtils.convertLocalDateToServer(it) },
                returnDate = returnDate?.let { DateUtils.convertLocalDateToServer(it) },
                isOneWay = returnDate == null,
                months = null
            )
        updateView()
    }

    /**
     * This empties every filter, including price, direct and CIS, and setSelectedVisaFilter(null)
     * resets the tracked visa choice; search params are untouched.
     */
    fun onClearFiltersClicked() {
        activeFilters.clear()
        setSelectedVisaFilter(null)
        updateView()
    }

    // Swaps the previously selected visa filter for the new one in the active filters
    fun setSelectedVisaFilter(value: DirectionFilter?) {
        this.selectedVisaFilter?.let { activeFilters.remove(it) }
        value?.let { activeFilters.add(it) }
        this.selectedVisaFilter = value
    }

    fun onVisaFilterChanged(it: DirectionFilter?) {
        setSelectedVisaFilter(it)
        updateView()
    }

    /**
     * The presenter is passed as the picker's listener, so the chosen dates come back through
     * onMonthsSelected or onDatesSelected.
     */
    fun onDatesClicked() {
        with(searchParams) {
            appRouter.openOverlay(
                AnywhereDatePickerFragment.create(
                    months.orEmpty(),
                    departureDate,
                    returnDate,
                    this@PriceMapFiltersPresenter
                )
            )
        }
    }

    /**
     * Switching to one-way drops the return date, and switching back to round-trip keeps whatever
     * returnDate is left, which may be null.
     */
    fun onTripTypeChanged(isOneWay: Boolean) {
        searchParams =
            searchParams.copy(
                returnDate = if (isOneWay) null else searchParams.returnDate,
                isOneWay = isOneWay
            )
        updateView()
    }

    fun onClearDatesClicked() {
        searchParams = searchParams.copy(
            departureDate = null,
            returnDate = null,
            months = null
        )
        updateView()
    }

    /**
     * A round trip with a departure keeps its return date, or falls back to departure plus one day
     * (for example, departure day D with no return gives D+1). Otherwise the return date is
     * cleared. This method does not refresh the view.
     */
    fun onDurationChanged(week: Int, weekend: Int) {
        val returnDate = if (!searchParams.isOneWay && searchParams.departureDate != null) {
            searchParams.returnDate
                ?: DateUtils.convertLocalDateToServer(
                    DateUtils.convertFromServerToLocalDate(searchParams.departureDate!!).plusDays(
                        1
                    )
                )
        } else {
            null
        }
        searchParams =
            searchParams.copy(duration = week to weekend, returnDate = returnDate)
    }

    /**
     * Stale price filters are removed first so at most one remains. A value of 100000 or more
     * means no price limit; for example, 50000 adds a filter and 100000 adds none.
     */
    fun onBudgetChanged(value: Int) {
        activeFilters.removeAll { it is DirectionPriceFilter }
        if (value < 100000) {
            activeFilters.add(DirectionPriceFilter(value))
        }
        updateView()
    }

    /**
     * This commits the draft to the interactor, then saves the params, then closes the screen.
     */
    fun onApplyFilters() {
        priceMapInteractor.applyNewSearchParamsAndFilters(
            searchParams,
            activeFilters
        )
        priceMapInteractor.saveSearchParams()
        appRouter.back()
    }

    /**
     * The direct-flight filter is a single object, so checking or unchecking adds or removes that
     * same instance.
     */
    fun onDirectFlightsClicked(isChecked: Boolean) {
        if (isChecked) {
            activeFilters.add(DirectionDirectFlightFilter)
        } else {
            activeFilters.remove(DirectionDirectFlightFilter)
        }
        updateView()
    }

    fun onCISClicked(isChecked: Boolean) {
        if (isChecked) {
            activeFilters.add(DirectionWithoutCISFilter)
        } else {
            activeFilters.remove(DirectionWithoutCISFilter)
        }
        updateView()
    }

    /**
     * If both visa filters are present, the without-visa filter wins over Schengen.
     */
    fun getInitialVisaFilter(): DirectionVisaFilter? =
        when {
            activeFilters.contains(DirectionWithoutVisaFilter) -> DirectionWithoutVisaFilter
            activeFilters.contains(DirectionSchengenVisaFilter) -> DirectionSchengenVisaFilter
            else -> null
        }


    fun updateView() {
        view.setUpWithParams(searchParams, getFilterItems())
    }

    /**
     * Items come in a fixed order: price, direct-only, CIS, then the two visa items. When no price
     * filter is set, the unchecked price item carries 100000, the no-limit value used by
     * onBudgetChanged.
     */
    fun getFilterItems(): List<DirectionFilterItem> {
        val priceFilter = activeFilters.find { it is DirectionPriceFilter } as? DirectionPriceFilter
        val filters = mutableListOf<DirectionFilterItem>(
            DirectionFilterItem.DirectionPriceFilterItem(
                isChecked = priceFilter != null,
                filter = priceFilter ?: DirectionPriceFilter(100000)
            ),
            DirectionFilterItem.DirectionOnlyDirectFilterItem(
                isChecked = activeFilters.contains(DirectionDirectFlightFilter),
                filter = DirectionDirectFlightFilter
            ),
            DirectionFilterItem.DirectionCISFilterItem(
                isChecked = activeFilters.contains(DirectionWithoutCISFilter),
                filter = DirectionWithoutCISFilter
            )
        )
        // Visa items are listed only for Russia, using the same isRussia check that attachView
        // passes to setUpVisaFilters.
        if (priceMapInteractor.isRussia()) {
            filters.add(
                DirectionFilterItem.DirectionNoVisaFilterItem(
                    isChecked = activeFilters.contains(DirectionWithoutVisaFilter),
                    filter = DirectionWithoutVisaFilter
                )
            )
            filters.add(
                DirectionFilterItem.DirectionSchengenVisaFilterItem(
                    isChecked = activeFilters.contains(DirectionSchengenVisaFilter),
                    filter = DirectionSchengenVisaFilter
                )
            )
        }
        return filters.toList()
    }
}
