/*
 * Binds a DatesModel to the calendar and sends each user selection back as a new DatesModel
 * through selectedDates, which the presenter reads through selectedDatesObservable. Every bind
 * calls init again and installs a listener that matches the model's mode. The component comes from
 * create or from a restored snapshot, and createPresenter reads it.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.DatesModel
import com.calbelor.ui.view.calendar.HLCalendarPickerView
import com.calbelor.ui.view.calendar.HLCalendarPickerView.SelectionMode
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.threeten.bp.LocalDate

/**
 * Calendar for the search dates. FULL selects a range (check-in and check-out), CHECK_IN and
 * CHECK_OUT one date each; a check-out can't be before the day after check-in.
 */
class DatesPickerFragment :
    BaseMvpFragment<DatesPickerView, DatesPickerPresenter, DatesPickerFragment.Snapshot>(),
    DatesPickerView {

    /**
     * Set by create or restoreStateFromSnapshot; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: DatesPickerComponent

    /**
     * A PublishRelay keeps no value, so a selection made while nobody is subscribed is lost.
     */
    private val selectedDates = PublishRelay.create<DatesModel>()

    override fun getLayoutId() = R.layout.hl_fragment_date_picker

    override fun createPresenter() = component.presenter()

    /**
     * Looked up on every read; requireView throws when the fragment has no view.
     */
    private val calendarView: HLCalendarPickerView
        get() = requireView().findViewById(R.id.calendarPickerView)

    override fun bindTo(model: DatesModel) {
        // Every mode allows dates up to one year after today.
        val today = LocalDate.now()
        val maxDate = today.plusYears(1)
        when (model) {
            is DatesModel.CheckIn -> {
                calendarView.init(today, maxDate, SelectionMode.SINGLE).withSelectedDates(listOf(model.checkIn))
                calendarView.setOnDateSelectedListener(singleDateListener { DatesModel.CheckIn(it) })
            }
            is DatesModel.CheckOut -> {
                // The earliest check-out is the day after minDate, so a minDate of day D allows
                // D+1 at the earliest; with no minDate, the earliest is today.
                val minDate = model.minDate?.plusDays(1) ?: today
                calendarView.init(minDate, maxDate, SelectionMode.SINGLE).withSelectedDates(listOf(model.checkOut))
                // minDate is carried into every new CheckOut model, so the lower limit still holds
                // on the next bind.
                calendarView.setOnDateSelectedListener(singleDateListener { DatesModel.CheckOut(it, model.minDate) })
            }
            is DatesModel.Full -> {
                calendarView.init(today, maxDate, SelectionMode.RANGE).withSelectedDates(listOf(model.checkIn, model.checkOut))
                calendarView.onRangeSelectedListener = object : HLCalendarPickerView.OnRangeSelectedListener {
                    override fun onRangeSelected(from: LocalDate, to: LocalDate, valid: Boolean) {
                        // An invalid range is sent as the shared INVALID_DATES_MODEL rather than
                        // dropped, so the presenter learns of it.
                        selectedDates.accept(if (valid) DatesModel.Full(from, to) else DatesPickerView.INVALID_DATES_MODEL)
                    }
                }
            }
        }
    }

    private fun singleDateListener(toModel: (LocalDate) -> DatesModel) = object : HLCalendarPickerView.OnDateSelectedListener {
        override fun onDateSelected(date: LocalDate) {
            selectedDates.accept(toModel(date))
        }

        // Unselecting emits nothing; only a new selection does.
        override fun onDateUnselected(date: LocalDate) {}
    }

    override fun selectedDatesObservable(): Observable<DatesModel> = selectedDates

    /**
     * The snapshot carries the component so that restoreStateFromSnapshot can set it again on a
     * recreated fragment.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: DatesPickerComponent)

    companion object {
        fun create(datesPickerComponent: DatesPickerComponent): DatesPickerFragment {
            return DatesPickerFragment().apply { component = datesPickerComponent }
        }
    }
}
