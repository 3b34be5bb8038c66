package com.calbelor.api.model

/**
 * rate is the currency's value in the rates' base currency, so converting a price from one
 * currency to another multiplies by from.rate / to.rate.
 */
data class Currency(
    val code: String,
    val name: String,
    val sign: String,
    val rate: Double,
    val abbreviation: Abbreviation?,
    val popular: Boolean
) {
    /**
     * Large amounts are shown divided by divider with suffix, such as 1.5k for 1500.
     */
    data class Abbreviation(
        val divider: Double,
        val suffix: String,
        val fractionDigits: Int
    )
}
