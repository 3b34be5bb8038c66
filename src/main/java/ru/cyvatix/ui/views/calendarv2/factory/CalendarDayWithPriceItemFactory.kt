/*
 * Extends the default day factory so that each cell also shows a price. It creates a
 * DayWithPriceView, builds the usual DayItem through the superclass, and wraps that item together
 * with the price that DatePriceSource returns for the date.
 */
package ru.cyvatix.ui.views.calendarv2.factory

import android.content.Context

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

import ru.cyvatix.ui.views.calendarv2.CalendarSettings
import ru.cyvatix.ui.views.calendarv2.model.BaseCalendarDayModel
import ru.cyvatix.ui.views.calendarv2.model.DayItem
import ru.cyvatix.ui.views.calendarv2.model.DayWithPriceItem
import ru.cyvatix.ui.views.calendarv2.prices.DatePriceSource
import ru.cyvatix.ui.views.calendarv2.view.BaseCalendarDayView
import ru.cyvatix.ui.views.calendarv2.view.DayWithPriceView

class CalendarDayWithPriceItemFactory(private val priceSource: DatePriceSource): DefaultCalendarDayItemFactory() {

    override fun createView(context: Context): BaseCalendarDayView {
        return DayWithPriceView.create(context)
    }

    override fun createModel(date: LocalDate, month: Month, calendarSettings: CalendarSettings, dayIndex: Int): BaseCalendarDayModel {
        // The cast depends on the superclass returning a DayItem, which
        // DefaultCalendarDayItemFactory always does.
        val basicDayData = super.createModel(date, month, calendarSettings, dayIndex) as DayItem
        return DayWithPriceItem(basicDayData, priceSource.getPrice(date))
    }

}
