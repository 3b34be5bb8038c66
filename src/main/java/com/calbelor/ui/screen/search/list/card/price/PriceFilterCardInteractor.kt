/*
 * Specializes the shared price filter interactor so that a chosen range containing none of the
 * filtered prices is not applied as is. changePriceRange detects that case and routes it through
 * adjustFilterBounds. adjustFilterBounds picks new bounds from the available prices, publishes an
 * Adjustment on a relay, then hands the adjusted range to the base class. determineChangedSegment
 * decides which bound moved, and the presenter reads the published Adjustment to choose a toast.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.price.PriceFilterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.maxSmallerThan
import com.ixdelia.utils.kotlin.minBiggerThan
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

class PriceFilterCardInteractor(
    searchRepository: SearchRepository,
    filtersRepository: FiltersRepository,
    priceFormatter: PriceFormatter,
    currencySignFormatter: CurrencySignFormatter,
    profilePreferences: ProfilePreferences
) : PriceFilterInteractor(
    searchRepository,
    filtersRepository,
    priceFormatter,
    currencySignFormatter,
    profilePreferences
), PriceFilterCardContract.Interactor {

    /**
     * Hot relay with no replay: only subscribers present at emission see an adjustment, and it
     * never terminates with an error.
     */
    private val adjustmentsStream = PublishRelay.create<Adjustment>()

    override fun observeAdjustments(): Observable<Adjustment> {
        return adjustmentsStream
    }

    /**
     * priceRange is the span from lowest to highest available price, computed by range(), not the
     * user's selection.
     */
    data class Adjustment(
        val changedSegment: Segment,
        val adjustedRange: ClosedFloatingPointRange<Double>,
        val priceRange: ClosedFloatingPointRange<Double>
    ) {
        enum class Segment {
            START, END, BOTH, NONE
        }
    }

    /**
     * An empty filteredPrices makes all() true, so the isNotEmpty check keeps that case on the
     * base path. Example: prices 50 and 80 with new range 60..70 match nothing and get adjusted.
     */
    override fun changePriceRange(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        val hasNoHotelsInSelectedRange = filteredPrices.all { it !in newRange }
        if (filteredPrices.isNotEmpty() && hasNoHotelsInSelectedRange) {
            adjustFilterBounds(filteredPrices, prevRange, newRange)
        } else {
            super.changePriceRange(filteredPrices, prevRange, newRange)
        }
    }

    // Widens the selected range to the nearest available prices so that it is not empty
    fun adjustFilterBounds(
        availablePrices: List<Double>,
        rawPriceRange: ClosedRange<Double>,
        selectedPriceRange: ClosedFloatingPointRange<Double>
    ) {
        val changedSegment = determineChangedSegment(rawPriceRange, selectedPriceRange)
        // BOTH and NONE look up bounds around both ends, shifted inward by
        // PRICE_FILTER_ROUND_DELTA. START keeps the selected end and looks up a start from it. END
        // keeps the selected start and looks up an end from it. A null lookup falls back to the
        // kept bound.
        val adjustedSelectedPriceRange = when (changedSegment) {
            Adjustment.Segment.BOTH, Adjustment.Segment.NONE -> {
                val start = availablePrices.maxSmallerThan(selectedPriceRange.start + PRICE_FILTER_ROUND_DELTA)
                    ?: selectedPriceRange.start
                val end = availablePrices.minBiggerThan(selectedPriceRange.endInclusive - PRICE_FILTER_ROUND_DELTA)
                    ?: selectedPriceRange.endInclusive
                start..end
            }
            Adjustment.Segment.START -> {
                val end = selectedPriceRange.endInclusive
                val start = availablePrices.maxSmallerThan(selectedPriceRange.endInclusive) ?: end
                start..end
            }
            Adjustment.Segment.END -> {
                val start = selectedPriceRange.start
                val end = availablePrices.minBiggerThan(selectedPriceRange.start) ?: start
                start..end
            }
        }
        // The adjustment is emitted before the base class call applies the adjusted range.
        adjustmentsStream.accept(Adjustment(changedSegment, adjustedSelectedPriceRange, availablePrices.range()))
        super.changePriceRange(availablePrices, rawPriceRange, adjustedSelectedPriceRange)
    }

    fun determineChangedSegment(
        rawPrices: ClosedRange<Double>,
        selectedPrices: ClosedFloatingPointRange<Double>
    ): Adjustment.Segment {
        // Bounds compare with exact double equality. Example: previous 0..500 and selected
        // 100..500 give START; 100..400 gives BOTH.
        val startChanged = rawPrices.start != selectedPrices.start
        val endChanged = rawPrices.endInclusive != selectedPrices.endInclusive
        return when {
            startChanged and endChanged -> Adjustment.Segment.BOTH
            startChanged -> Adjustment.Segment.START
            endChanged -> Adjustment.Segment.END
            else -> Adjustment.Segment.NONE
        }
    }

    /**
     * Sorts a copy and takes its ends, so [80, 50, 120] gives 50.0..120.0; an empty list yields
     * 0.0..0.0.
     */
    fun List<Double>.range(): ClosedFloatingPointRange<Double> {
        val ordered = sorted()
        return (ordered.firstOrNull() ?: 0.0)..(ordered.lastOrNull() ?: 0.0)
    }

    private companion object {
        const val PRICE_FILTER_ROUND_DELTA = 0.001
    }
}
