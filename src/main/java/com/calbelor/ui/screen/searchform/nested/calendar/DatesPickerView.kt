/*
 * Declares the MVP view contract for picking stay dates: the view renders a DatesModel and emits
 * selections as the same sealed type, either check-in only, check-out with optional minimum, or
 * both.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable
import org.threeten.bp.LocalDate

interface DatesPickerView : MvpView {
    fun bindTo(model: DatesModel)

    fun selectedDatesObservable(): Observable<DatesModel>

    sealed class DatesModel {
        data class CheckIn(val checkIn: LocalDate) : DatesModel()
        data class CheckOut(val checkOut: LocalDate, val minDate: LocalDate? = null): DatesModel()
        data class Full(val checkIn: LocalDate, val checkOut: LocalDate) : DatesModel()
    }

    companion object {
        /**
         * Both dates are LocalDate.MIN; as a data class, it equals any Full built from those same
         * two dates.
         */
        val INVALID_DATES_MODEL = (DatesModel.Full(LocalDate.MIN, LocalDate.MIN))
    }
}
