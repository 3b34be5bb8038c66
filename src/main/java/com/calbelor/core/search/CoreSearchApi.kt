/*
 * Exposes the search module's shared services to other code: the progress bar interactor, the
 * price formatter and the currency sign formatter.
 */
package com.calbelor.core.search

import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor

interface CoreSearchApi {
    fun searchProgressBarInteractor(): SearchProgressBarInteractor
    fun priceFormatter(): PriceFormatter
    fun currencySignFormatter(): CurrencySignFormatter
}
