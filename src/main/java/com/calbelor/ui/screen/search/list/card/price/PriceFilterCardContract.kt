/*
 * Extends the generic price filter contract for the results-list card: the interactor adds a
 * stream of range adjustments, and the view adds three toasts announcing them.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.ui.screen.filters.price.PriceFilterContract
import io.reactivex.Observable

interface PriceFilterCardContract {

    interface Interactor : PriceFilterContract.Interactor {
        fun observeAdjustments(): Observable<PriceFilterCardInteractor.Adjustment>
    }

    interface View : PriceFilterContract.View {
        fun showFilterAdjustmentNoHotelsToast()
        fun showFilterAdjustmentNoHotelsCheaperToast(formattedPrice: String)
        fun showFilterAdjustmentNoHotelsExpensiveToast(formattedPrice: String)
    }
}
