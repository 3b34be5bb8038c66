/*
 * Declares currency lookup by code, which may return null, a Single emitting a currency list, and
 * price conversion between two currencies.
 */
package com.calbelor.sdk

import com.calbelor.api.model.Currency

import io.reactivex.Single

interface CurrencyRepository {

    fun getCurrency(code: String): Currency?
    fun observeCurrencies(): Single<List<Currency>>
    fun convertPrice(price: Double, fromCurrency: Currency, toCurrency: Currency): Double
}
