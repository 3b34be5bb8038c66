package ru.cyvatix.ui.views.calendarv2.model

/**
 * The lowest price of a day; isLow marks a price below the month's average.
 */
data class DatePriceModel(val price: Int, val priceWithCurrency: String, val isLow: Boolean)
