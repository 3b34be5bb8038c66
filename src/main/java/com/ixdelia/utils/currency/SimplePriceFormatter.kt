package com.ixdelia.utils.currency

import android.annotation.SuppressLint
import java.text.DecimalFormat
import java.text.NumberFormat

object SimplePriceFormatter {

    /**
     * The format and its locale are fixed when the object is first used, so later locale changes
     * are not picked up.
     */
    @SuppressLint("ConstantLocale")
    val defaultFormat = NumberFormat.getCurrencyInstance() as DecimalFormat

    fun format(price: Double, currency: String, fractionDigits: Int): String {
        // DecimalFormat is not thread-safe, so each call edits and uses its own copy.
        val format = defaultFormat.clone() as DecimalFormat
        // The getter returns a copy of the symbols, so the edited copy has to be set back on the
        // next lines.
        val dfs = format.decimalFormatSymbols
        // Unknown codes are shown as the raw code text.
        dfs.currencySymbol = CurrencySymbols.getSymbol(currency) ?: currency
        format.decimalFormatSymbols = dfs
        // For example, 1234.567 with 2 digits gives 1,234.57 in a US-style locale.
        format.maximumFractionDigits = fractionDigits
        return format.format(price)
    }
}
