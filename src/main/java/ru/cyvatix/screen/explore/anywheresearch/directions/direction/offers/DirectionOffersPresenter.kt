/*
 * Presents a list of direction offers with day-of-week and, for journey directions, trip-duration
 * filters above them. Assigning offers rebuilds both filters from the offers' dates. attachView
 * binds one filter header item followed by one item per offer, then routes view actions to
 * handlers. Filter actions replace the filter objects and re-run filtering off the main thread,
 * rebinding the result. directionType must be set before offers, because createFilters reads it,
 * and offers must be assigned before attachView, because dayOfWeekFilter is lateinit.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.AppRouter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.DayOfWeek
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView.Direction
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AnywhereDirectionOffersFiltersListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionInfoListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.JourneyDirectionFiltersItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.journeydirectionvariants.model.filters.JourneyDirectionVariantDayOfWeekFilter
import ru.cyvatix.screen.journeydirectionvariants.model.filters.JourneyDirectionVariantDurationFilter
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.search.SearchConfig
import ru.cyvatix.search.SearchManager
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DayOfWeekUtils
import timber.log.Timber

class DirectionOffersPresenter(
    private val appPreferences: AppPreferences,
    private val appRouter: AppRouter,
    private val exploreStatistics: ExploreStatistics,
    private val searchManager: SearchManager
) : BasePresenter<DirectionOffersView>() {

    /**
     * Each assignment rebuilds the filters, so any selections the user made on the previous list
     * are dropped.
     */
    var offers: List<Direction> = emptyList()
        set(value) {
            field = value
            createFilters(value)
        }
    // 1 is the journey direction type, with a trip duration filter
    var directionType: Int = 0
    /**
     * Only stored here and on OnSettingsExpandedStateChanged; it reaches the view through the
     * journey filters item on the next bind.
     */
    var settingsExpandedState: Int = 1

    private lateinit var dayOfWeekFilter: JourneyDirectionVariantDayOfWeekFilter
    /**
     * Stays null unless createFilters ran while directionType was 1; a null filter lets every
     * offer pass.
     */
    private var durationFilter: JourneyDirectionVariantDurationFilter? = null
    /**
     * Holds the latest filtering subscription so the next run can remove it before starting.
     */
    private var filtersDisposable: Disposable? = null

    /**
     * The view pushes its actions here, and each element is cast to DirectionOffersView.Action in
     * attachView.
     */
    val viewActions = PublishRelay.create<Any>()

    override fun attachView(view: DirectionOffersView) {
        super.attachView(view)
        // The first bind shows every offer unfiltered, with the header built from the freshly
        // reset filters.
        view.bind(offers.toOffersListItems())
        viewActions
            .subscribeBy(
                onNext = { this.handleAction(it as DirectionOffersView.Action) },
                onError = Timber::w
            )
            .addTo(disposables)
    }

    override fun detachView(isFinishing: Boolean) {
        // Sent on every detach, whether or not any filter was changed.
        exploreStatistics.sendEvent(ExploreStatisticsEvent.DirectionFiltersApply)
        super.detachView(isFinishing)
    }

    /**
     * The header item always comes first, so three offers give four list items; only the header
     * differs between direction types.
     */
    private fun List<Direction>.toOffersListItems(): List<AnywhereDirectionListItem> = when (directionType) {
        1 -> {
            val backgroundItem = listOf<AnywhereDirectionListItem>(journeyFiltersItem())
            val directionInfoItems = map { DirectionInfoListItem(it) }
            backgroundItem + directionInfoItems
        }
        else -> {
            val backgroundItem = listOf<AnywhereDirectionListItem>(anywhereFiltersItem())
            val directionInfoItems = map { DirectionInfoListItem(it) }
            backgroundItem + directionInfoItems
        }
    }

    private fun journeyFiltersItem(): JourneyDirectionFiltersItem {
        val daysOfWeekFilter = dayOfWeekFilter
        val selectedDaysOfWeek = daysOfWeekFilter.selectedDaysOfWeek
        // Fails when directionType is 1 but offers were assigned while it still had another value,
        // since no duration filter was built then.
        val durationFilter = durationFilter
            ?: throw NullPointerException("Duration filters must not be null here")

        val min = durationFilter.minValue
        val max = durationFilter.maxValue
        val selectedMin = durationFilter.selectedMinValue
        val selectedMax = durationFilter.selectedMaxValue

        // True when no day is chosen or every available day is chosen. For example, with MON and
        // FRI available and both selected, this gives true.
        val isFiltersEmpty = selectedDaysOfWeek.isEmpty() || selectedDaysOfWeek.size == daysOfWeekFilter.availableDaysOfWeek.size
        val availableDaysOfWeeks = daysOfWeekFilter.disabledDaysOfWeeks

        return JourneyDirectionFiltersItem(min, max, selectedMin, selectedMax, isFiltersEmpty, availableDaysOfWeeks, selectedDaysOfWeek, settingsExpandedState)
    }

    private fun anywhereFiltersItem(): AnywhereDirectionOffersFiltersListItem {
        val daysOfWeekFilter = dayOfWeekFilter
        val selectedDaysOfWeek = daysOfWeekFilter.selectedDaysOfWeek
        val availableDaysOfWeeks = daysOfWeekFilter.disabledDaysOfWeeks
        return AnywhereDirectionOffersFiltersListItem(availableDaysOfWeeks, selectedDaysOfWeek)
    }

    /**
     * OnDirectionPricesUpdateClick is deliberately a no-op here.
     */
    private fun handleAction(action: DirectionOffersView.Action) {
        when (action) {
            is DirectionOffersView.Action.OnDirectionInfoClick -> startSearchFor(action.direction)
            is DirectionOffersView.Action.OnDurationRangeChanged -> changeDurationFilterSelectedRange(action.selectedMinValue, action.selectedMaxValue)
            is DirectionOffersView.Action.OnWeekdaysSelectedChanged -> changeSelectedWeekDays(action.dayOfWeek, action.isSelected)
            is DirectionOffersView.Action.OnSettingsExpandedStateChanged -> changeExpandedState(action.state)
            is DirectionOffersView.Action.OnClearFiltersButtonClicked -> clearFilters()
            // The prices' reload is the direction screen's (DirectionPresenter).
            is DirectionOffersView.Action.OnDirectionPricesUpdateClick -> Unit
        }
    }

    /**
     * Adding a day that is already selected, or removing one that is not, leaves the list
     * unchanged. A new filter is built instead of editing the old one, and the selection is
     * recorded in statistics by server name before filtering.
     */
    private fun changeSelectedWeekDays(week: DayOfWeek, selected: Boolean) {
        val selectedWeekDays = dayOfWeekFilter.selectedDaysOfWeek.toMutableList()
        when {
            selected && !selectedWeekDays.contains(week) -> selectedWeekDays.add(week)
            !selected && selectedWeekDays.contains(week) -> selectedWeekDays.remove(week)
            else -> Unit
        }
        dayOfWeekFilter = JourneyDirectionVariantDayOfWeekFilter(selectedWeekDays, dayOfWeekFilter.availableDaysOfWeek)
        exploreStatistics.statisticsData.departureWeekDays = dayOfWeekFilter.selectedDaysOfWeek.map { DayOfWeekUtils.toServerName(it) }
        applyFilters()
    }

    private fun changeDurationFilterSelectedRange(selectedMinValue: Int, selectedMaxValue: Int) {
        val df = durationFilter
        // For non-journey directions the filter stays null and only the filtering is re-run.
        durationFilter = if (df != null) JourneyDirectionVariantDurationFilter(df.minValue, df.maxValue, selectedMinValue, selectedMaxValue) else null
        applyFilters()
    }

    private fun startSearchFor(direction: Direction) {
        // Builds a search for one adult in class "Y" and adds a return segment only when the offer
        // has a returnDate, so offers without one become one-way searches.
        val searchParams = SearchParams.Builder()
            .apply {
                tripClass("Y")
                passengers(Passengers(1, 0, 0))
                currency(appPreferences.currency.get())
                source(".discover")
                addSegment(direction.origin, direction.destination, direction.departDate)
                direction.returnDate?.let {
                    addSegment(direction.destination, direction.origin, it)
                }
            }
            .build()
        val searchConfig = SearchConfig.Builder()
            .apply { direct(direction.isDirect) }
            .build()
        searchManager.prepareAndStartSearch(searchParams, SearchSource.ANYWHERE_ALL_PRICES, searchConfig)
        // The bottom sheet is closed before the searching screen opens in the search tab.
        appRouter.closeModalBottomSheet()
        appRouter.openScreen(SearchingFragment(), SearchTab)
    }

    private fun applyFilters(): Disposable {
        // Removing the previous subscription from the composite also disposes it, so an earlier,
        // slower run cannot bind stale results over newer ones.
        filtersDisposable?.let { disposables.remove(it) }
        // An offer is kept only when it passes both filters. `!= false` lets every offer through
        // the duration check when durationFilter is null.
        return Single.fromCallable { offers.filter { durationFilter?.isPassed(it) != false && dayOfWeekFilter.isPassed(it) } }
            .map { it.toOffersListItems() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { view.bind(it) })
            .addTo(disposables)
            .also { filtersDisposable = it }
    }

    private fun changeExpandedState(state: Int) {
        settingsExpandedState = state
    }

    /**
     * Collects each distinct departure weekday in first-seen order as the available days, and
     * starts with no day selected.
     */
    private fun createFilters(offers: List<Direction>) {
        val allAvailableDaysOfWeeks = mutableListOf<DayOfWeek>()
        offers.forEach {
            val week = DayOfWeekUtils.toDayOfWeek(it.departDate)
            if (!allAvailableDaysOfWeeks.contains(week)) allAvailableDaysOfWeeks.add(week)
        }
        dayOfWeekFilter = JourneyDirectionVariantDayOfWeekFilter(emptyList(), allAvailableDaysOfWeeks)
        if (directionType == 1) {
            // The starting values make the first offer set both bounds. For durations 3, 7 and 5,
            // min becomes 3 and max becomes 7, and the whole range starts selected. With no
            // offers, the bounds stay at Int.MAX_VALUE and Int.MIN_VALUE.
            var min = Int.MAX_VALUE
            var max = Int.MIN_VALUE
            offers.forEach {
                val duration = DateUtils.getDaysBetween(it.departDate, it.returnDate)
                min = Math.min(duration, min)
                max = Math.max(duration, max)
            }
            durationFilter = JourneyDirectionVariantDurationFilter(min, max, min, max)
        }
    }

    /**
     * Resets the duration selection to the full range and clears the selected days, then
     * refilters. settingsExpandedState is left as it was.
     */
    private fun clearFilters() {
        durationFilter?.let {
            durationFilter = JourneyDirectionVariantDurationFilter(it.minValue, it.maxValue, it.minValue, it.maxValue)
        }
        dayOfWeekFilter = JourneyDirectionVariantDayOfWeekFilter(emptyList(), dayOfWeekFilter.availableDaysOfWeek)
        applyFilters()
    }
}
