/*
 * Lists the outside objects the rating card component needs. RatingFilterCardDependenciesComponent
 * supplies them, and RatingFilterCardModule consumes all four for the interactor and presenter.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface RatingFilterCardDependencies {
    fun searchRepository(): SearchRepository
    fun filtersRepository(): FiltersRepository
    fun rxSchedulers(): RxSchedulers
    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
}
