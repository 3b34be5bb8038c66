/*
 * Presents the price filter card on the results list, adding two subscriptions to the base price
 * filter presenter when a view attaches. Interactor adjustments are turned into one of three
 * toasts. Every range change from the view records the results screen as the filter apply source
 * for analytics.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers

class PriceFilterCardPresenter(
    searchPreferences: SearchPreferences,
    private val priceFormatter: PriceFormatter,
    private val interactor: PriceFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : PriceFilterPresenter<PriceFilterCardContract.View>(interactor, rxSchedulers) {

    /**
     * Currency is read once at construction, so toast prices use the currency set in the search
     * params at that time.
     */
    private val currency = searchPreferences.searchParams.get().additionalData.currency

    override fun attachView(view: PriceFilterCardContract.View) {
        super.attachView(view)
        // Adjustments are observed on the UI scheduler because showAdjustment calls view methods.
        interactor.observeAdjustments()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = { adjustment ->
                showAdjustment(adjustment, view)
            })
        view.priceRangeChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = {
                analyticsInteractor.fillWithFiltersApplySource(
                    FiltersAnalytics.FilterApplySource.RESULTS
                )
            })
    }

    /**
     * A specific toast needs the adjusted range to reach the edge of all prices; BOTH and NONE
     * always get the generic toast. Example: prices span 50..120, and a START adjustment to
     * 100..120 reaches 120, so the expensive toast shows the formatted 100.
     */
    fun showAdjustment(adjustment: PriceFilterCardInteractor.Adjustment, view: PriceFilterCardContract.View) {
        when {
            adjustment.changedSegment == PriceFilterCardInteractor.Adjustment.Segment.START
                    && adjustment.adjustedRange.endInclusive >= adjustment.priceRange.endInclusive -> {
                val formattedAdjustedStartPrice = priceFormatter.format(adjustment.adjustedRange.start, currency)
                view.showFilterAdjustmentNoHotelsExpensiveToast(formattedAdjustedStartPrice)
            }
            adjustment.changedSegment == PriceFilterCardInteractor.Adjustment.Segment.END
                    && adjustment.adjustedRange.start <= adjustment.priceRange.start -> {
                val formattedAdjustedEndPrice = priceFormatter.format(adjustment.adjustedRange.endInclusive, currency)
                view.showFilterAdjustmentNoHotelsCheaperToast(formattedAdjustedEndPrice)
            }
            else -> view.showFilterAdjustmentNoHotelsToast()
        }
    }
}
