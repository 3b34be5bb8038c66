/*
 * The view emits typed and submitted query text. The interactor turns those two streams into a
 * single stream of view models, which the view binds.
 */
package com.calbelor.ui.screen.filters.name.picker

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface HotelNamePickerContract {

    interface View : MvpView {
        fun queryChanges(): Observable<String>
        fun querySubmits(): Observable<String>

        fun bindTo(viewModel: HotelNamePickerViewModel)
    }

    interface Interactor {
        fun viewModel(queryChanges: Observable<String>, querySubmits: Observable<String>): Observable<HotelNamePickerViewModel>
    }
}
