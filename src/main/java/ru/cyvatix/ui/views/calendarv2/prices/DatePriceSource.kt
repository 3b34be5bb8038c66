package ru.cyvatix.ui.views.calendarv2.prices

import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.model.DatePriceModel

/**
 * Gives the price shown in a day cell, or null for none.
 */
interface DatePriceSource {
    fun getPrice(date: LocalDate): DatePriceModel?
}
