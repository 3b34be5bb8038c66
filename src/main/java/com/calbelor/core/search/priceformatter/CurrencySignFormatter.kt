package com.calbelor.core.search.priceformatter

interface CurrencySignFormatter {

    /**
     * The sign of the currency a price in currency is shown in.
     */
    fun getSign(currency: String, forceSourceSign: Boolean = false): String
}
