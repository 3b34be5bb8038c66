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
        // The getter returns a copy of the symbols, so the edited copy has to be set back on the
        // next lines.
        val dfs = defaultFormat.decimalFormatSymbols
        // Unknown codes are shown as the raw code text.
        dfs.currencySymbol = CurrencySymbols.getSymbol(currency) ?: currency
        defaultFormat.decimalFormatSymbols = dfs
        // This setting stays on the shared instance for later calls. For example, 1234.567 with 2
        // digits gives 1,234.57 in a US-style locale.
        defaultFormat.maximumFractionDigits = fractionDigits
        return defaultFormat.format(price)
    }
}
