/*
 * User actions the price calendar fragment pushes into its relay. Cases that carry data are
 * classes, and parameterless ones are singleton objects, so a receiver can tell them apart by
 * type.
 */
package ru.cyvatix.screen.pricecalendar

sealed class PriceCalendarViewAction {
    class TripDurationChanged(val days: Int) : PriceCalendarViewAction()
    object OnlyDirectClicked : PriceCalendarViewAction()
    class DirectionSwitched(val isOneWay: Boolean) : PriceCalendarViewAction()
    class MonthChanged(val monthId: Int, val monthYearId: String) :
        PriceCalendarViewAction()

    class DateSelected(
        val date: String,
        val price: Long,
        val isCheapestPrice: Boolean
    ) : PriceCalendarViewAction()

    object StartSearch : PriceCalendarViewAction()
}
