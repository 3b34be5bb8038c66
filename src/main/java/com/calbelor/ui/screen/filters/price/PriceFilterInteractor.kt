package com.calbelor.ui.screen.filters.price

import android.graphics.PointF
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.price.chart.PriceGraphCalculator
import com.calbelor.ui.screen.filters.price.chart.PriceSliderCalculator
import com.calbelor.ui.screen.filters.price.chart.SliderCalculator
import com.calbelor.utils.DisplayPriceConverter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.kotlin.SerializableRange
import io.reactivex.Observable
import io.reactivex.functions.Function3
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

open class PriceFilterInteractor(
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val priceFormatter: PriceFormatter,
    private val currencySignFormatter: CurrencySignFormatter,
    private val profilePreferences: ProfilePreferences
) : PriceFilterContract.Interactor {

    private companion object {

        val STUB_CHART_POINTS = listOf(
            PointF(0f, 0f),
            PointF(1f, 5f),
            PointF(2f, 3f),
            PointF(3f, 3f),
            PointF(4f, 7f),
            PointF(5f, 2f),
            PointF(6f, 1f),
            PointF(7f, 0f)
        )
    }

    private val viewModelRelay = PublishRelay.create<PriceFilterViewModel>()

    private val numNights: Int
    private val currency: String
    private val filters: Filters
    private val priceFilter: PriceFilter

    private val priceGraphCalculator = PriceGraphCalculator()

    private lateinit var priceSliderCalculator: PriceSliderCalculator
    private lateinit var displayPriceConverter: DisplayPriceConverter

    init {
        val search = checkNotNull(searchRepository.searchStream.value)
        val searchParams = search.initialData.searchParams
        numNights = searchParams.calendarData.nightsCount
        currency = searchParams.additionalData.currency

        filters = checkNotNull(filtersRepository.filters)
        priceFilter = checkNotNull(filtersRepository.filters).priceFilter
    }

    override fun viewModel(): Observable<PriceFilterViewModel> = viewModelRelay
        .mergeWith(
            Observable.combineLatest(
                searchRepository.searchStream,
                filtersRepository.priceFilterDataStream,
                profilePreferences.totalPricePerNight.asObservable(),
                Function3 { search: Search, filteredPrices: List<Double>, isTotalPricePerNight: Boolean ->
                    if (search !is Search.Results || priceFilter.getState() != Filter.State.AVAILABLE)
                        createNotInitializedViewModel(search)
                    else
                        createInitializedViewModel(search, filteredPrices, isTotalPricePerNight)
                }
            )
        )

    private fun createNotInitializedViewModel(search: Search): PriceFilterViewModel {
        val sign = currencySignFormatter.getSign(currency)
        val label = StringBuilder(sign + "\u00A0\u2013\u00A0").apply {
            repeat(4) { append(sign) }
        }
            .toString()

        val isLoading = search is Search.Results && !search.isFinal

        return PriceFilterViewModel.NotInitialized(label, STUB_CHART_POINTS, isLoading)
    }

    private fun createInitializedViewModel(
        results: Search.Results,
        filteredPrices: List<Double>,
        isTotalPricePerNight: Boolean
    ): PriceFilterViewModel {
        displayPriceConverter = DisplayPriceConverter(isTotalPricePerNight, numNights)

        val prices = calculatePrices(results.hotels)
        val displayPrices = displayPriceConverter.displayPrices(prices)

        priceSliderCalculator = PriceSliderCalculator(displayPrices)

        val filterParams = checkNotNull(priceFilter.params)
        return createInitializedViewModel(filterParams.priceRange, filteredPrices)
    }

    private fun createInitializedViewModel(
        priceRange: ClosedRange<Double>,
        filteredPrices: List<Double>
    ): PriceFilterViewModel {
        val displayFilteredPrices = displayPriceConverter.displayPrices(filteredPrices)

        val displayPriceRange = displayPriceConverter.displayPriceRange(priceRange)

        val graphPoints = priceGraphCalculator.graphPoints(priceSliderCalculator, displayFilteredPrices)

        return PriceFilterViewModel.Initialized(
            isEnabled = priceFilter.isEnabled(),
            priceRangeFormatted = format(priceFormatter, displayPriceRange),
            sliderRange = sliderRange(priceSliderCalculator, displayPriceRange),
            chartPoints = graphPoints.mapIndexed { index, value ->
                PointF(index.toFloat(), value)
            }
        )
    }

    override fun changeSliderRange(sliderRange: ClosedFloatingPointRange<Double>) {
        val displayPriceRange = priceRange(priceSliderCalculator, sliderRange)
        val priceRange = displayPriceConverter.totalPriceRange(displayPriceRange)

        val filteredPrices = filtersRepository.priceFilterDataStream.value ?: emptyList()
        val filterParams = checkNotNull(priceFilter.params)
        changePriceRange(filteredPrices, filterParams.priceRange, priceRange)
    }

    open fun changePriceRange(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        // An unchanged range doesn't update the filter, so the view model is pushed directly
        if (prevRange == SerializableRange(newRange.start, newRange.endInclusive)) {
            viewModelRelay.accept(createInitializedViewModel(newRange, filteredPrices))
        }
        priceFilter.params = PriceFilter.Params(SerializableRange(newRange.start, newRange.endInclusive))
    }

    override fun changePriceRangeTracking(sliderRange: ClosedFloatingPointRange<Double>) {
        val displayPriceRange = priceRange(priceSliderCalculator, sliderRange)
        val label = format(priceFormatter, displayPriceRange)
        viewModelRelay.accept(PriceFilterViewModel.PriceRangeLabel(label))
    }

    override fun resetPriceFilter() {
        priceFilter.reset()
    }

    private fun calculatePrices(hotels: List<GodHotel>): List<Double> =
        hotels.flatMap(GodHotel::offers)
            .map(Proposal::price)

    private fun priceRange(
        calculator: PriceSliderCalculator,
        range: ClosedFloatingPointRange<Double>
    ) = calculator.priceValue(range.start, SliderCalculator.RoundingRule.FLOOR)..
        calculator.priceValue(range.endInclusive, SliderCalculator.RoundingRule.CEIL)

    private fun sliderRange(
        calculator: PriceSliderCalculator,
        range: ClosedFloatingPointRange<Double>
    ) = calculator.sliderValue(range.start)..calculator.sliderValue(range.endInclusive)

    private fun format(formatter: PriceFormatter, range: ClosedFloatingPointRange<Double>) =
        "${formatter.format(range.start, currency)} \u2013\u00A0${formatter.format(range.endInclusive, currency)}"
}
