package com.calbelor.core.search.priceformatter

/**
 * Formats prices for display. The amount is in the given currency; unless the source currency is
 * forced, it is shown in the currency of the user's profile.
 */
interface PriceFormatter {

    fun format(
        amount: Double,
        currency: String,
        forceAbbreviation: Boolean = false,
        forceSourceCurrency: Boolean = false,
        fractionDigits: Int = 0,
    ): String

    fun formatForBookingConfirm(amount: Double, currency: String): String
}
