package ru.cyvatix.ui.views.calendarv2.model

/**
 * A day cell that also shows the lowest price found for the day, when there is one.
 */
data class DayWithPriceItem(val dayItem: DayItem, val price: DatePriceModel?) : BaseCalendarDayModel
