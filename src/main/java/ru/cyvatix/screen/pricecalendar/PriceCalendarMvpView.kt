/*
 * Contract between the price calendar screen and its presenter: user actions flow out as an
 * Observable, while view models and toast requests come in as calls.
 */
package ru.cyvatix.screen.pricecalendar

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel

interface PriceCalendarMvpView : MvpView {
    fun observeViewActions(): Observable<PriceCalendarViewAction>
    fun showToastNoInternetAvailable()
    fun showToastIatasTheSame()
    fun bindView(viewModel: PriceCalendarViewModel)
}
