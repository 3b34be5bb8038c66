/*
 * Picks the currency code for the device's default locale. It falls back to the US dollar code
 * when that code is outside the fixed supported set or when the lookup throws.
 */
package com.calbelor.utils

import java.util.Currency
import java.util.Locale

object LocaleUtils {

    private val DEFAULT_CURRENCY = getCurrency(Locale.US)

    private val SUPPORTED_CURRENCIES = setOf(
        "USD",
        "EUR",
        "RUB",
        "AUD",
        "CAD",
        "CHF",
        "CNY",
        "GBP",
        "HKD",
        "INR",
        "JPY",
        "NZD",
        "SGD",
        "UAH",
        "THB",
        "AED",
        "KRW",
        "BRL",
        "TWD",
        "MOP",
        "BYN",
        "AZN",
        "IDR",
        "KZT",
        "MYR",
        "PLN",
        "ZAR",
        "PHP",
        "VND",
        "ARS",
        "SAR"
    )

    /**
     * Currency.getInstance throws for a locale with no supported country, such as a language-only
     * locale, and the catch turns that into the default.
     */
    fun defaultCurrency() = try {
        getCurrency(Locale.getDefault())
            .takeIf(SUPPORTED_CURRENCIES::contains)
            ?: DEFAULT_CURRENCY
    } catch (exception: Throwable) {
        DEFAULT_CURRENCY
    }

    private fun getCurrency(locale: Locale): String = Currency.getInstance(locale).currencyCode
}
