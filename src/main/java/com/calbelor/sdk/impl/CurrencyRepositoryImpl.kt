/*
 * Loads the currency list from the API once, caches it with a map keyed by code, and converts
 * prices using the ratio of two rates.
 */
package com.calbelor.sdk.impl

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Currency
import com.calbelor.sdk.CurrencyRepository
import io.reactivex.Single

internal class CurrencyRepositoryImpl(
    private val api: CalbelorApi
) : CurrencyRepository {

    private var currencyCache: List<Currency>? = null
    private var currencyMap: Map<String, Currency>? = null

    override fun observeCurrencies(): Single<List<Currency>> {
        val cache = currencyCache
        return if (cache == null) {
            api.currencyList()
                .doOnSuccess { list ->
                    currencyCache = list
                    currencyMap = list.associateBy { it.code }
                }
                .onErrorReturnItem(emptyList())
        } else {
            Single.just(cache)
        }
    }

    /**
     * Returns null until a fetch succeeds; the code is uppercased before lookup.
     */
    override fun getCurrency(code: String): Currency? = currencyMap?.get(code.toUpperCase())

    /**
     * For example, price 10 with rates 2 and 4 gives 10 * 2 / 4 = 5.
     */
    override fun convertPrice(price: Double, from: Currency, to: Currency): Double =
        price * from.rate / to.rate
}
