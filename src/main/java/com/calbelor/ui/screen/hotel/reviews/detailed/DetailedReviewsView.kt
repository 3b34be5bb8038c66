/*
 * The contract through which the presenter binds models and reads taps on rows.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DetailedReviewsView : MvpView {

    fun bindTo(model: DetailedReviewsModel.ViewModel)

    fun screenActions(): Observable<DetailedReviewsModel.ScreenAction>
}
