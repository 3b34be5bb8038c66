/*
 * Defines both sides of the vibe filter: the view shows view models and emits toggled keys, and
 * the interactor supplies the models and applies the toggles.
 */
package com.calbelor.ui.screen.filters.vibe

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface VibeFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.VibeFilter> {

        fun bindTo(viewModel: VibeFilterViewModel)

        /**
         * Emits the key of each item the user toggles.
         */
        fun toggleItem(): Observable<String>
    }

    interface Interactor {

        fun viewModel(): Observable<VibeFilterViewModel>

        fun toggleItem(key: String)
    }
}
