/*
 * Lists what the price filter needs from its host: search and filter repositories, price and
 * currency-sign formatting, profile preferences and Rx schedulers. The interactor's constructor
 * takes the first five.
 */
package com.calbelor.ui.screen.filters.price

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface PriceFilterDependencies {

    fun searchRepository(): SearchRepository
    fun filtersRepository(): FiltersRepository
    fun priceFormatter(): PriceFormatter
    fun currencySignFormatter(): CurrencySignFormatter
    fun profilePreferences(): ProfilePreferences
    fun rxSchedulers(): RxSchedulers
}
