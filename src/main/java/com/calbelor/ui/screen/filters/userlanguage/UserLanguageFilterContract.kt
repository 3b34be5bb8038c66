/*
 * Defines the two sides of the user language filter screen: a view that renders a view model and
 * emits slider and label input, and an interactor that supplies view models and accepts that
 * input.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface UserLanguageFilterContract {
    interface View : MvpView, ItemView<FiltersItemModel.UserLanguageFilter> {
        fun bindTo(viewModel: UserLanguageFilterViewModel)
        /**
         * Emits slider positions, which the interactor turns into a filter state.
         */
        fun sliderValueChanges(): Observable<Double>
        fun labelsClicks(): Observable<UserLanguageFilter.Params.State>
    }

    interface Interactor {
        fun viewModel(): Observable<UserLanguageFilterViewModel>
        fun changeSliderValue(value: Double)
        fun changeState(state: UserLanguageFilter.Params.State)
    }
}
