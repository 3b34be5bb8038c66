package ru.cyvatix.screen.explore.anywheresearch.calendar

import com.ixdelia.navigation.AppRouter
import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDate
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.CalendarViewAction
import ru.cyvatix.ui.views.calendarv2.selector.RangeDateSelector

/**
 * Picks the "anywhere" dates either as whole months or as an exact range, and hands the choice of
 * the page shown to the listener when applied.
 */
class AnywhereDatePickerPresenter(private val router: AppRouter) : BasePresenter<AnywhereDatePickerView>(),
    AnywhereMonthSelectionView.MonthSelectedListener {

    enum class DatePickerType {
        MONTHS, RANGE
    }

    private var selectedMonths: Set<LocalDate> = emptySet()
    private var listener: AnywhereDatePickerFragment.AnywhereDatePickerListener? = null
    private var datePickerType = DatePickerType.MONTHS
    private val rangeSelector = RangeDateSelector(null, null, PublishRelay.create<CalendarViewAction>())

    override fun attachView(view: AnywhereDatePickerView) {
        super.attachView(view)
        view.initSelectedMonths(selectedMonths)
        view.initCalendar(CalendarType.Range(rangeSelector))
    }

    /**
     * Months come as the first days of the months, in the server date format.
     */
    fun setSelectedMonths(months: List<String>) {
        selectedMonths = months.map { LocalDate.parse(it) }.toSet()
    }

    fun setDates(departureDate: String?, returnDate: String?) {
        rangeSelector.start = departureDate?.let { LocalDate.parse(it) }
        rangeSelector.end = returnDate?.let { LocalDate.parse(it) }
    }

    fun setDatePickerListener(listener: AnywhereDatePickerFragment.AnywhereDatePickerListener) {
        this.listener = listener
    }

    fun setDatePickerType(type: DatePickerType) {
        datePickerType = type
    }

    override fun onMonthSelected(months: Set<LocalDate>) {
        selectedMonths = months.toSet()
    }

    override fun onAnytimeClicked() {
        selectedMonths = emptySet()
    }

    /**
     * A range needs its start; without one nothing is applied.
     */
    fun applyDates() {
        when (datePickerType) {
            DatePickerType.MONTHS -> listener?.onMonthsSelected(selectedMonths)
            DatePickerType.RANGE -> {
                val start = rangeSelector.start ?: return
                listener?.onDatesSelected(start, rangeSelector.end)
            }
        }
        router.back()
    }
}
