/*
 * Lists what the price filter card needs from its host graph: the search and filters repositories,
 * search and profile preferences, both price formatters, filter analytics and Rx schedulers.
 * PriceFilterCardModule consumes these when building the interactor and presenter.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface PriceFilterCardDependencies {
    fun filtersRepository(): FiltersRepository
    fun searchRepository(): SearchRepository
    fun searchPreferences(): SearchPreferences
    fun priceFormatter(): PriceFormatter
    fun currencySignFormatter(): CurrencySignFormatter
    fun profilePreferences(): ProfilePreferences
    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
    fun rxSchedulers(): RxSchedulers
}
