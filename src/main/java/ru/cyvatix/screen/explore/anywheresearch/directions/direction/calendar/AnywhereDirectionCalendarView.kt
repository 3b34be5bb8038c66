/*
 * The presenter sets up the calendar with a type and price source through initCalendar, refreshes
 * it with updateCalendar and controls the search button's text and enabled state. OnSearchClicked
 * is the only action the view sends back.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.prices.DatePriceSource

interface AnywhereDirectionCalendarView : MvpView {

    fun initCalendar(calendarType: CalendarType, priceSource: DatePriceSource)
    fun updateCalendar()
    fun setSearchButtonText(text: String)
    fun setSearchEnabled(enabled: Boolean)

    sealed class Action {
        object OnSearchClicked : Action()
    }
}
