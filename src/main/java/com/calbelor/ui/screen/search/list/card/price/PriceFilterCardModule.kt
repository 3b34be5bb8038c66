/*
 * Dagger module that builds the card's interactor and presenter from the dependencies listed in
 * PriceFilterCardDependencies. The presenter provider receives the interactor from the first
 * provider, so both share the card-specific contract.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class PriceFilterCardModule {

    /**
     * Binds the card interactor under the contract type, which is the interactor type the
     * presenter provider requests.
     */
    @Provides
    fun providePriceFilterInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        priceFormatter: PriceFormatter,
        currencySignFormatter: CurrencySignFormatter,
        profilePreferences: ProfilePreferences
    ): PriceFilterCardContract.Interactor {
        return PriceFilterCardInteractor(
            searchRepository,
            filtersRepository,
            priceFormatter,
            currencySignFormatter,
            profilePreferences
        )
    }

    /**
     * PriceFilterCardPresenter takes a PriceFilterCardContract.View, not any price filter view, so
     * widening it to the in-projected base type needs this cast. Because generics are erased, the
     * cast stays unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    fun providePriceFilterPresenter(
        interactor: PriceFilterCardContract.Interactor,
        rxSchedulers: RxSchedulers,
        priceFormatter: PriceFormatter,
        searchPreferences: SearchPreferences,
        analyticsInteractor: FiltersAnalyticsInteractor
    ): PriceFilterPresenter<in PriceFilterContract.View> {
        return PriceFilterCardPresenter(
            searchPreferences = searchPreferences,
            priceFormatter = priceFormatter,
            interactor = interactor,
            analyticsInteractor = analyticsInteractor,
            rxSchedulers = rxSchedulers
        ) as PriceFilterPresenter<in PriceFilterContract.View>
    }
}
