/*
 * Drives a dates picker overlay. On attach it splits the view's selection stream in two. Valid
 * selections are turned into CalendarData and written to the shared interactor, and the invalid
 * marker goes to analytics. It then seeds the view from the stored dates. The picker type decides
 * which dates a selection replaces.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent.OnContentError
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.DatesModel
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

class DatesPickerPresenter(
    val type: DatesPickerType,
    val dataInteractor: SearchFormDataInteractor,
    val router: SearchFormRouter,
    val appAnalytics: AppAnalytics,
    val rxSchedulers: RxSchedulers,
) : BasePresenter<DatesPickerView>() {

    override fun attachView(view: DatesPickerView) = with(view) {
        super.attachView(view)
        // Each valid selection is stored at once in doOnNext, before the debounce, so no choice is
        // lost. Only the return to the form waits until 200 ms pass with no new selection, and it
        // runs on the UI scheduler. For example, picks at 0 and 150 ms store both and close once,
        // at 350 ms.
        selectedDatesObservable()
            .filter { it != DatesPickerView.INVALID_DATES_MODEL }
            .map(this@DatesPickerPresenter::toCalendarData)
            .doOnNext { dataInteractor.updateData(it) }
            .debounce(200L, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = {
                router.returnToSearchForm()
            }, onError = {
                Timber.w(it)
            })
        // Invalid date selections are reported to analytics
        selectedDatesObservable()
            .filter { it == DatesPickerView.INVALID_DATES_MODEL }
            .subscribeUntilDetach(onNext = {
                appAnalytics.sendEvent(
                    OnContentError(
                        error = Constants.ContentError.Days30
                    )
                )
            })
        // Seeds the view with the stored dates in the shape this picker type needs.
        bindTo(defaultDatesModel())
    }

    fun defaultDatesModel(): DatesModel {
        val calendarData = dataInteractor.latestData.calendarData
        return when (type) {
            DatesPickerType.CHECK_IN -> DatesModel.CheckIn(calendarData.checkIn)
            DatesPickerType.CHECK_OUT -> DatesModel.CheckOut(
                calendarData.checkOut,
                calendarData.checkIn
            )
            DatesPickerType.FULL -> DatesModel.Full(calendarData.checkIn, calendarData.checkOut)
        }
    }

    /**
     * Merges a selection with the stored data. A CheckOut model with check-out X, while the stored
     * check-in is Y, gives CalendarData(checkIn = Y, checkOut = X). Only Full replaces both dates.
     */
    fun toCalendarData(datesModel: DatesPickerView.DatesModel): CalendarData {
        return when (datesModel) {
            is DatesModel.CheckIn -> CalendarData(
                checkIn = datesModel.checkIn,
                checkOut = dataInteractor.latestData.calendarData.checkOut
            )
            is DatesModel.CheckOut -> CalendarData(
                checkIn = dataInteractor.latestData.calendarData.checkIn,
                checkOut = datesModel.checkOut
            )
            is DatesModel.Full -> CalendarData(
                checkIn = datesModel.checkIn,
                checkOut = datesModel.checkOut
            )
        }
    }
}
