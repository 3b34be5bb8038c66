/*
 * Declares what the reviews screen provides: binding a ReviewsModel and a stream of tab
 * selections.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ReviewsView : MvpView, ItemView<ReviewsModel> {

    fun tabsSwitching(): Observable<ReviewsModel.ReviewTab>
}
