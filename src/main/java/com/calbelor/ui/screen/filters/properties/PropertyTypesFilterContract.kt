/*
 * Declares the property types filter contract: the view renders a view model and emits user
 * toggles, and the interactor supplies view models and applies those toggles to filters.
 */
package com.calbelor.ui.screen.filters.properties

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface PropertyTypesFilterContract {
    interface View : MvpView, ItemView<FiltersItemModel.PropertyTypesFilter> {
        fun bindTo(viewModel: PropertyTypesFilterViewModel)
        /**
         * Emits the key string of the tapped row, which the interactor parses back into an
         * integer.
         */
        fun togglePropertyType(): Observable<String>
        fun toggleExcludeDormitories(): Observable<Boolean>
        fun toggleExcludeSoldOutProperties(): Observable<Boolean>
    }

    interface Interactor {
        fun viewModel(): Observable<PropertyTypesFilterViewModel>
        fun togglePropertyType(propertyType: String)
        fun toggleExcludeDormitories(toggle: Boolean)
        fun toggleExcludeSoldOutProperties(toggle: Boolean)
    }
}
