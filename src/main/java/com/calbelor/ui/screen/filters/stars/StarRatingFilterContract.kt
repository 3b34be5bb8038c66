/*
 * Contract for the star rating filter. The view emits the star count the user toggles and renders
 * the view model it is given. The interactor supplies that view model as a stream and applies
 * toggles to the shared filter state.
 */
package com.calbelor.ui.screen.filters.stars

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface StarRatingFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.StarRatingFilter> {

        /**
         * Emits the star count of each toggle the user makes.
         */
        fun toggleItem(): Observable<Int>

        fun bindTo(viewModel: StarRatingFilterViewModel)
    }

    interface Interactor {

        fun viewModel(): Observable<StarRatingFilterViewModel>

        fun toggleItem(numStars: Int)
    }
}
