/*
 * Dagger module that builds the rating card chain. It takes Filters from the repository, builds
 * the card interactor on top of them, and wraps that interactor in the card presenter with
 * analytics and schedulers.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides

@Module
class RatingFilterCardModule {

    @Provides
    fun provideFilters(filtersRepository: FiltersRepository): Filters {
        // This throws IllegalStateException if the repository holds no filters when the component
        // is built, so the card presenter can only be created once filters exist.
        return checkNotNull(filtersRepository.filters)
    }

    @Provides
    fun provideRatingFilterInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        filters: Filters
    ): RatingFilterCardContract.Interactor {
        return RatingFilterCardInteractor(searchRepository, filtersRepository, filters)
    }

    @Provides
    fun provideRatingFilterPresenter(
        interactor: RatingFilterCardContract.Interactor,
        analyticsInteractor: FiltersAnalyticsInteractor,
        rxSchedulers: RxSchedulers
    ): RatingFilterPresenter<in RatingFilterContract.View> {
        // The cast widens the card presenter to the type the component exposes. The cast is
        // unchecked, so the view attached later must still implement
        // RatingFilterCardContract.View.
        return RatingFilterCardPresenter(interactor, analyticsInteractor, rxSchedulers)
            as RatingFilterPresenter<in RatingFilterContract.View>
    }
}
