/*
 * Declares what the filters screen's objects can obtain: the current filters and sort, formatting,
 * analytics data, interactor, presenter, router, schedulers, preferences and repositories. The
 * nested module reads Filters and Sort from FiltersRepository.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface FiltersComponent {

    fun filters(): Filters

    fun sort(): Sort

    fun distanceFormatter(): DistanceFormatter

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun interactor(): FiltersInteractor

    fun presenter(): FiltersPresenter

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun router(): FiltersRouter

    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider

    class FiltersModule {

        fun provideFilters(filtersRepository: FiltersRepository): Filters {
            // checkNotNull throws IllegalStateException when the repository holds null, so the
            // screen can only be built once filters exist. The same holds for sort below.
            return checkNotNull(filtersRepository.filters)
        }

        fun provideSort(filtersRepository: FiltersRepository): Sort {
            return checkNotNull(filtersRepository.sort)
        }
    }
}
