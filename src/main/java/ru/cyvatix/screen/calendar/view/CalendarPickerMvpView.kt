/*
 * Declares the calls a presenter makes to drive the calendar picker screen: loading the calendar
 * range and selection, filling in the depart and return headers, and refreshing the selected dates
 * and prices. CalendarPickerFragment implements it.
 */
package ru.cyvatix.screen.calendar.view

import com.hannesdorfmann.mosby.mvp.MvpView

import java.util.Date

import ru.cyvatix.screen.calendar.objects.CalendarPricesModel

interface CalendarPickerMvpView : MvpView {

    /**
     * Sets up the whole calendar at once: the date range, selection mode, initial selection, price
     * highlights and scroll position.
     */
    fun loadCalendar(
        calendarType: Int,
        firstCalendarDate: Date,
        lastCalendarDate: Date,
        date: Date?,
        selectedDates: List<Date>,
        returnEnabled: Boolean,
        isRange: Boolean,
        isAdditionalEnabled: Boolean,
        priceInfo: CalendarPricesModel,
        isFirstDayToShow: Boolean,
        daysToShow: Int,
        reservedFlag: Boolean,
        scrollToSelection: Boolean
    )

    /**
     * Fills in the header labels, title and extra-button text; additionalBtnTextResId -1 keeps the
     * existing text.
     */
    fun setUpView(
        selectedDateIndex: Int,
        departDate: String?,
        returnDate: String?,
        isReturnDateSelected: Boolean,
        date: Date?,
        headerTitleResId: Int,
        additionalBtnTextResId: Int
    )

    fun setReturnDateString(dateString: String)

    fun setDepartDateString(dateString: String)

    fun selectDates(selectedDates: List<Date>)

    fun setSelectedDateTextView(index: Int)

    fun highlightDates(calendarPriceData: CalendarPricesModel)

    fun clearCalendarPrices()

    fun setHeaderTitle(headerTitleResId: Int)

    fun updateCalendar()
}
