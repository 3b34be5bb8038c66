/*
 * Sets the contract the gate selector presenter uses: it pushes gate data into the view and
 * listens to the view's stream of chosen gates.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface ReviewGateSelectorMvpView : MvpView {

    fun bindTo(model: GateSelector)

    /**
     * Emits the item model of each gate the user picks.
     */
    fun observeSelections(): Observable<ReviewGateItemModel>
}
