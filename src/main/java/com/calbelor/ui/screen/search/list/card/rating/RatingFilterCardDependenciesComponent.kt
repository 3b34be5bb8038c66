/*
 * Dagger component that implements RatingFilterCardDependencies by drawing each object from the
 * five listed API components. The card view builds it first and passes it into
 * RatingFilterCardComponent.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi

import dagger.Component

@Component(
    dependencies = [
        CoreUtilsApi::class,
        FiltersAnalyticsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
        SearchAnalyticsApi::class
    ]
)
interface RatingFilterCardDependenciesComponent : RatingFilterCardDependencies
