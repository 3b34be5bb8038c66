/*
 * Maps a normalized 0..1 slider range to and from integer review counts inside the filter's
 * available range. Committed slider changes are written to the filter as new params. In-progress
 * changes go straight to a relay as tracking models. viewModel merges that relay with a stream
 * that yields full filter models while the filter is AVAILABLE, and otherwise a NotInitialized
 * model with a fixed range.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.kotlin.SerializableRange
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.math.RoundingMode
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange
import kotlin.ranges.IntRange

class ReviewsCountFilterInteractor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : ReviewsCountFilterContract.Interactor {

    /**
     * A PublishRelay replays nothing, so subscribers see only tracking models emitted after they
     * subscribe.
     */
    private val viewModelRelay: PublishRelay<ReviewsCountFilterViewModel> = PublishRelay.create()

    private val reviewsCountFilter: ReviewsCountFilter = filters.reviewsCountFilter

    override fun viewModel(): Observable<ReviewsCountFilterViewModel> {
        // combineLatest re-reads the filter state on every filter or search emission.
        // distinctUntilChanged restarts the switchMap only when that state actually changes.
        return viewModelRelay
            .mergeWith(
                Observables.combineLatest(
                    reviewsCountFilter.observe(),
                    searchRepository.searchStream
                ) { filter, _ -> filter.getState() }
                    .distinctUntilChanged()
                    .switchMap { state ->
                        if (state == Filter.State.AVAILABLE) {
                            // While AVAILABLE, each filter emission rebuilds the full model from
                            // the current params, and switchMap drops this inner stream once the
                            // state changes.
                            reviewsCountFilter.observe()
                                .map {
                                    createFilterModel()
                                }
                        } else {
                            Observable.just(createNotInitializedViewModel())
                        }
                    }
            )
    }

    override fun changeSliderRange(range: ClosedFloatingPointRange<Double>) {
        reviewsCountFilter.params = ReviewsCountFilter.Params(
            reviewsCountRange = range
                .toReviewsCountRange()
                .let { SerializableRange(it.start, it.endInclusive) }
        )
    }

    /**
     * Emits only a tracking model on the relay; the params stay as they are until
     * changeSliderRange is called.
     */
    override fun changeSliderRangeTracking(range: ClosedFloatingPointRange<Double>) {
        viewModelRelay.accept(
            ReviewsCountFilterViewModel.TrackingModel(
                reviewsCountRange = range.toReviewsCountRange()
            )
        )
    }

    override fun resetFilter() {
        reviewsCountFilter.reset()
    }

    /**
     * checkNotNull makes params mandatory and throws IllegalStateException when they are null. The
     * tracking model carries the raw counts, and the slider range is their normalized form.
     */
    fun createFilterModel(): ReviewsCountFilterViewModel.FilterModel {
        val isEnabled = reviewsCountFilter.isEnabled()
        val trackingModel = ReviewsCountFilterViewModel.TrackingModel(
            reviewsCountRange = checkNotNull(reviewsCountFilter.params).reviewsCountRange
        )
        val sliderRange = checkNotNull(reviewsCountFilter.params).reviewsCountRange.toSliderRange()
        return ReviewsCountFilterViewModel.FilterModel(isEnabled, trackingModel, sliderRange)
    }

    fun createNotInitializedViewModel(): ReviewsCountFilterViewModel.NotInitialized {
        return ReviewsCountFilterViewModel.NotInitialized(
            ReviewsCountFilterViewModel.TrackingModel(
                reviewsCountRange = STUB_REVIEWS_COUNT_RANGE
            )
        )
    }

    /**
     * Normalizes against the available range, for example 50..150 within 0..200 gives 0.25..0.75.
     */
    fun ClosedRange<Int>.toSliderRange(): ClosedFloatingPointRange<Double> {
        val availableRange = checkNotNull(reviewsCountFilter.availableReviewsCountRange)
        val availableRangeLength = (availableRange.endInclusive - availableRange.start).toDouble()
        // A zero-length available range would divide by zero, so the slider spans its full width
        // instead.
        if (availableRangeLength == 0.0) return 0.0..1.0
        val start = (this.start - availableRange.start) / availableRangeLength
        val end = (this.endInclusive - availableRange.start) / availableRangeLength
        return start..end
    }

    /**
     * For example, with available 10..110 and slider 0.333..0.667, the start is 43.3 floored to 43
     * and the end is 76.7 ceiled to 77.
     */
    fun ClosedFloatingPointRange<Double>.toReviewsCountRange(): ClosedRange<Int> {
        val availableRange = checkNotNull(reviewsCountFilter.availableReviewsCountRange)
        val availableRangeLength = (availableRange.endInclusive - availableRange.start).toDouble()

        // Flooring the start and ceiling the end widens fractional bounds outward, never inward.
        val start = (this.start * availableRangeLength + availableRange.start)
            .roundAccordingToBounds(availableRange, RoundingMode.FLOOR)
        val end = (availableRangeLength * this.endInclusive + availableRange.start)
            .roundAccordingToBounds(availableRange, RoundingMode.CEILING)

        return start..end
    }

    /**
     * Rounds with the given mode and then clamps into bounds, so slider values outside 0..1 still
     * give counts within the available range.
     */
    fun Double.roundAccordingToBounds(bounds: IntRange, roundMode: RoundingMode): Int {
        return round(mode = roundMode).toInt().coerceAtLeast(bounds.start).coerceAtMost(bounds.endInclusive)
    }

    private companion object {
        /**
         * Fixed range used by the tracking model inside the NotInitialized view model.
         */
        val STUB_REVIEWS_COUNT_RANGE = 0..1000
    }
}
